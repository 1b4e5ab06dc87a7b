/*
 * Handles the reply to the token verification request sent by TokenVerifyTask. It fetches and
 * unregisters the buffered reply, parses it, and reports one result through dispatchResult per
 * matching id. On success it passes the reply's HasVerify value as an Integer extra. Code 2 drops
 * the shared login session, and an empty or invalid body becomes -3.
 */
package com.nd.commplatform.request;

import org.json.JSONObject;

final class TokenVerifyCompleteListener implements CompleteListener {

	final TokenVerifyTask owner;

	TokenVerifyCompleteListener(TokenVerifyTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		// Only the id stored by the latest requestTokenVerify call is handled.
		if (requestId != this.owner.requestId) {
			return;
		}
		// start analyze data
		ResponseData response = (ResponseData) this.owner.pendingRequests
				.get(requestId);

		// Detach failures are only logged; parsing continues with the buffer fetched above.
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

					JSONObject jsonInfo = this.owner.response.getJson();
					// optInt yields 0 when HasVerify is missing or not numeric. For example,
					// "HasVerify":1 produces extra 1, and no HasVerify produces 0.
					String hasVerify = jsonInfo.optInt("HasVerify", 0) + "";
					int result = Integer.valueOf(hasVerify);
					this.owner.dispatchResult(this.owner.response, 0, result);
					break;
				case 2:
					Logger.error(this.owner.tag, "this error code is " + errorCode,
							this.owner.context);
					// Code 2 clears the shared login flag and session id before reporting.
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
