package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

/**
 * Result of the register page's submit (callback 2). On success the suggested name is used up,
 * phone binding runs and the view refreshes; otherwise the error is shown.
 */
final class RegisterSubmitCallback extends ResponseHandler {
	final RegisterClickListener owner;
	final String name;

	RegisterSubmitCallback(RegisterClickListener owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	@Override
	public final void onResult(int resultCode, Object data) {
		// Removing callback 2 lets the submit button start a new attempt.
		owner.owner.removePendingResult(2);
		owner.owner.adjustLoadDepth(false);
		if (resultCode == 0) {
			if (name.equals(RegisterContent2.cachedNickname)) {
				RegisterContent2.cachedNickname = null;
			}
			PayCallbackHolder.putValue(1, resultCode);
			PayCallbackHolder.putValue(3, resultCode);
			BindPhoneManager.bindPhoneInFrame(owner.owner, new RegisterBindPhoneAction(this));
		} else {
			ErrorHandler.showError(this, owner.owner.getContext(), resultCode);
		}
	}
}
