/*
 * Handles the reply to the account login request sent by AccountLoginTask. It takes the buffered
 * ResponseData out of the task's pendingRequests, detaches the task's CallbackGroup and parses the
 * bytes. It then reports one outcome per matching request through dispatchResult. On success it
 * applies the reply with applyLoginResult and starts contact work, either through the task's
 * Handler or directly. Error code 2 drops the shared login session, and an empty or invalid body
 * is reported as -3.
 */
package com.nd.commplatform.request;

final class AccountLoginCompleteListener2 implements CompleteListener {

	final AccountLoginTask owner;

	AccountLoginCompleteListener2(AccountLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		// Only the id most recently stored by requestAccountLogin is handled; completions carrying
		// any other id are ignored.
		if (requestId != this.owner.requestId) {
			return;
		}
		// start analyze data
		ResponseData response = (ResponseData) this.owner.pendingRequests
				.get(requestId);

		// The buffer was fetched above, so detaching the listeners and removing the map entry
		// cannot lose it; a failure here is only logged and parsing still goes on.
		try {
			NetworkFacade.getInstance();
			NetworkFacade.detachCallback(this.owner.requestId,
					this.owner.callbacks);
			this.owner.pendingRequests.remove(this.owner.requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		byte[] responseData = response.getData();
		if (responseData != null && responseData.length != 0) {
			this.owner.response = new ResponseParser(responseData);
			do {
				if (!this.owner.response.isValid()) {
					Logger.error(this.owner.tag, "Invalid data!",
							this.owner.context);
					this.owner.dispatchResult(this.owner.response,
							-3, null);
					break;
				}

				int errorCode = this.owner.response.getResultCode();
				switch (errorCode) {
				case 0:
					Logger.debug(this.owner.tag, "success request data!",
							this.owner.context);

					// applyLoginResult reads ResultCode again from the body: 0 when absent, 2001
					// when it is not an integer. That value, not errorCode, is what gets
					// dispatched.
					int resultCode = this.owner.applyLoginResult();
					if (resultCode == 0) {
						// Owner accounts go through the task's Handler, which uploads contacts and
						// then calls uploadContacts; other accounts call uploadContacts at once.
						if (this.owner.isOwner) {
							this.owner.handler.sendEmptyMessage(0);
						} else {
							this.owner.uploadContacts();
						}
					} else if (this.owner.autoLogin) {
						AccountPrefs.clearAutoLogin(this.owner.context);
					}
					this.owner.dispatchResult(this.owner.response, resultCode,
							null);
					break;
				case 2:
					Logger.error(this.owner.tag, "this error code is " + errorCode,
							this.owner.context);
					// Clearing these shared fields makes later code see a logged-out user with no
					// session.
					PlatformState.loggedIn = false;
					PlatformState.sessionId = null;
					this.owner.dispatchResult(this.owner.response, errorCode,
							null);
					break;
				default:
					Logger.error(this.owner.tag, "this error code is " + errorCode,
							this.owner.context);
					// When the task's autoLogin flag is set, a failed reply also clears the stored
					// auto-login setting.
					if (this.owner.autoLogin) {
						AccountPrefs.clearAutoLogin(this.owner.context);
					}
					this.owner.dispatchResult(this.owner.response, errorCode,
							null);
					break;
				}
				// just a single loop process
			} while (false);
		} else {
			// A missing or zero-length body gets the same -3 as unparsable data.
			this.owner.dispatchResult(this.owner.response,
					-3, null);
		}
	}

}
