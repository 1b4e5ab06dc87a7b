package com.nd.commplatform.request;

import com.evmemex.game.R;

/**
 * Layouts of the account login view. Each field is the layout resource of the same name.
 */
public final class ResLayouts {
	public static final int accountItem = R.layout.accountItem;
	public static final int frameContent = R.layout.frameContent;
	public static final int loginLandscape = R.layout.loginLandscape;
	public static final int loginPortrait = R.layout.loginPortrait;
	public static final int recentIcon = R.layout.recentIcon;
}
