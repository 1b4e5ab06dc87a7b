/*
 * Handles the registration result sent by SubmitClickListener2. It first frees pending key 2, so
 * another submit is allowed. On success it clears the cached account, stores code 0 under holder
 * keys 1 and 3 and starts phone binding. On failure it shows the error and re-enables the register
 * button.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class RegisterCallback2 extends ResponseHandler {
	final RegisterContent owner;

	RegisterCallback2(RegisterContent registerContent) {
		owner = registerContent;
	}

	@Override
	public final void onResult(int resultCode, Object data) {
		owner.removePendingResult(2);
		owner.adjustLoadDepth(false);
		if (resultCode == 0) {
			RegisterContent.cachedAccount = null;
			PayCallbackHolder.putValue(1, resultCode);
			PayCallbackHolder.putValue(3, resultCode);
			BindPhoneManager.bindPhoneInFrame(owner,
					new RegisterSuccessAction(this));
		} else {
			ErrorHandler.showError(this, owner.getContext(), resultCode);
			owner.findViewById(ResIds.registerButton).setEnabled(true);
		}
	}
}
