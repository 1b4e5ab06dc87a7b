/*
 * Finishes a login request for LoginRequest2: after detaching callbacks and dropping the pending
 * buffer it parses the reply. On code 0 it calls applyLoginResult, which copies the account into
 * PlatformState and preferences. A nonzero value from applyLoginResult replaces the dispatched
 * code; otherwise a non-empty uin starts FriendBgManager for that user.
 */
package com.nd.commplatform.request;

import android.text.TextUtils;

final class LoginCompleteListener implements CompleteListener {
	final LoginRequest2 owner;

	LoginCompleteListener(LoginRequest2 request) {
		owner = request;
	}

	@Override
	public final void onComplete(int requestKey) {
		if (requestKey == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests
					.get(requestKey);
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId,
						owner.requestTask);
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Empty and unparseable replies both reach the callback as -3, without touching login
			// state.
			if (responseData.getData() == null
					|| responseData.getData().length == 0) {
				owner.dispatchResult(owner.response, -3, null);
				return;
			}
			owner.response = new ResponseParser(responseData.getData());
			if (!owner.response.isValid()) {
				Logger.error(owner.tag, "Invalid data!", owner.context);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}
			int code = owner.response.getResultCode();
			switch (code) {
			case 0:
				Logger.info(owner.tag, "success request data!", owner.context);
				// Example: a reply with result code 0 but a code field of "5" dispatches 5 and
				// skips starting the friend manager.
				int error = owner.applyLoginResult();
				if (error != 0) {
					code = error;
				} else if (!TextUtils.isEmpty(PlatformState.uin)) {
					FriendBgManager.getInstance().start(owner.context,
							PlatformState.uin);
				}
				owner.dispatchResult(owner.response, code, null);
				return;
			case 2:
				Logger.error(owner.tag, "this error code is " + code,
						owner.context);
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
				owner.dispatchResult(owner.response, code, null);
				return;
			default:
				Logger.error(owner.tag, "this error code is " + code,
						owner.context);
				owner.dispatchResult(owner.response, code, null);
				return;
			}
		}
	}
}
