/*
 * Handles the reply to the username login request sent by UsernameLoginTask. It fetches and
 * unregisters the buffered reply, parses it, and reports one result through dispatchResult per
 * matching id. On success it applies the reply with applyLoginResult and starts contact work,
 * through the Handler for owner accounts or directly otherwise. Code 2 drops the shared session,
 * and an empty or invalid body becomes -3.
 */
package com.nd.commplatform.request;

final class UsernameLoginCompleteListener implements CompleteListener {

	final UsernameLoginTask owner;

	UsernameLoginCompleteListener(UsernameLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		// Only the id stored by the latest requestUsernameLogin call is handled.
		if (requestId != this.owner.requestId) {
			return;
		}
		// start analyze data
		ResponseData response = (ResponseData) this.owner.pendingRequests
				.get(requestId);

		// Detach failures are only logged; the buffer fetched above is still parsed.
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

					// The dispatched code comes from applyLoginResult: 0, the parsed ResultCode,
					// or 2001 when ResultCode is not an integer.
					int resultCode = this.owner.applyLoginResult();
					if (resultCode == 0) {
						if (this.owner.isOwner) {
							this.owner.handler.sendEmptyMessage(0);
						} else {
							this.owner.uploadContacts();
						}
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
					this.owner.dispatchResult(this.owner.response, errorCode,
							null);
					break;
				}
				// just a single loop process
			} while (false);
		} else {
			// A missing or empty body is reported as -3, like unparsable data.
			this.owner.dispatchResult(this.owner.response,
					-3, null);
		}
	}

}
