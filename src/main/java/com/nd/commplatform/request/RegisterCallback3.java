/*
 * Receives the result of the registration request sent by ButtonClickListener and updates the
 * RegisterEmailContent screen from it.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

/**
 * 注册请求的回调
 */
final class RegisterCallback3 extends ResponseHandler {

	final RegisterEmailContent owner;

	RegisterCallback3(RegisterEmailContent content) {
		super();
		this.owner = content;
	}

	@Override
	public final void onResult(int result, Object data) {
		// Undoes the adjustLoadDepth(true) made before the request, on success and failure alike.
		owner.adjustLoadDepth(false);
		BindPhoneManager.resetChecking();

		// A result of 0 means success; any other value is shown as an error and the submit button,
		// disabled while the request ran, is enabled again.
		if (result == 0) {
			PayCallbackHolder.putValue(1, -31);
			PayCallbackHolder.putValue(3, -31);
			if (owner.fromControlCenter)// 从控制中心过来的直接返回
				NavigationManager.goBack();
			else
				NavigationManager.showDefaultView(null);

		} else {
			ErrorHandler.showError(this, owner.getContext(), result);
			owner.submitButton.setEnabled(true);
		}
	}
}
