package com.nd.commplatform.request;

import com.evmemex.game.R;

/**
 * Sizes of the platform screens. Each field is the dimen resource of the same name.
 */
public final class DimenIds {
	public static final int iconPadding = R.dimen.iconPadding;
	public static final int iconSize = R.dimen.iconSize;
	public static final int panelMargin = R.dimen.panelMargin;
}
