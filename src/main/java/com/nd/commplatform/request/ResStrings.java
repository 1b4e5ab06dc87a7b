package com.nd.commplatform.request;

import com.evmemex.game.R;

/**
 * Texts of the account login view. Each field is the string resource of the same name.
 */
public final class ResStrings {
	public static final int accountEmpty = R.string.accountEmpty;
	public static final int cancel = R.string.cancel;
	public static final int chooseAccount = R.string.chooseAccount;
	public static final int clearAll = R.string.clearAll;
	public static final int passwordEmpty = R.string.passwordEmpty;
}
