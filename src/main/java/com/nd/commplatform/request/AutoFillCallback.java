/*
 * Receives the bound-account lookup started by RegisterContent.onLoad. On result 0 it stores the
 * account in the static cache that SubmitClickListener2 compares against, and fills the account
 * box only if it is still empty, so typed text is kept.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class AutoFillCallback extends ResponseHandler {
	final RegisterContent owner;

	AutoFillCallback(RegisterContent registerContent) {
		owner = registerContent;
	}

	@Override
	public final void onResult(int result, Object data) {
		String account = (String) data;
		owner.adjustLoadDepth(false);
		if (result != 0) {
			return;
		}
		RegisterContent.cachedAccount = account;
		if (owner.accountInput.getText().toString().length() == 0) {
			owner.accountInput.setText(account);
		}
	}
}
