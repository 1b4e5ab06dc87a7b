/*
 * Handles the tag-1 request sent from RegisterContent2.onLoad. It lowers the load depth, then on
 * tag 0 caches the returned string as cachedNickname and fills nameInput only if it is still
 * empty; any other tag goes to ErrorHandler.showError.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class RegisterResultCallback extends ResponseHandler {
	final RegisterContent2 owner;
	
	RegisterResultCallback(final RegisterContent2 content) {
		owner = content;
	}
	
	@Override
	public final void onResult(final int tag, final Object response) {
		final String nickname = (String) response;
		owner.adjustLoadDepth(false);
		if (tag == 0) {
			RegisterContent2.cachedNickname = nickname;
			if (owner.nameInput.getText().toString().length() == 0) {
				owner.nameInput.setText(nickname);
			}
		} else {
			ErrorHandler.showError(this, owner.getContext(), tag);
		}
	}
	
}
