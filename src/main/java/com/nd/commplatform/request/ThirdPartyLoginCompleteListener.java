/*
 * Handles the reply to the third-party login request sent by ThirdPartyLoginTask. It fetches and
 * unregisters the buffered reply, parses it, and reports one result through dispatchResult per
 * matching id. On success it builds a ThirdPartyUrlBuilder from the login, backup and callback
 * URLs and passes it as the result's extra. Code 2 drops the shared login session, and an empty or
 * invalid body becomes -3.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.ThirdPartyUrlBuilder;

import org.json.JSONObject;

final class ThirdPartyLoginCompleteListener implements
		CompleteListener {

	final ThirdPartyLoginTask owner;

	ThirdPartyLoginCompleteListener(ThirdPartyLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		// Only the id stored by the latest requestThirdPartyLogin call is handled.
		if (requestId != this.owner.requestId) {
			return;
		}
		// start analyze data
		ResponseData response = (ResponseData) this.owner.pendingRequests
				.get(requestId);

		// Failures while detaching are only logged; the buffer fetched above is still parsed.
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
					// parse data
					JSONObject jsonInfo = this.owner.response.getJson();
					// The key names are case-sensitive as the reply sends them: loginUrl is
					// lower-case, while BackupUrl and CallBackUrl are capitalised. A missing login
					// or backup URL becomes an empty string, and a missing callback URL becomes a
					// fixed default.
					String loginUrl = jsonInfo.optString("loginUrl","");
					String backUpUrl = jsonInfo.optString("BackupUrl","");
					String callbackUrl = jsonInfo.optString("CallBackUrl", "http://www.platform.example");
					ThirdPartyUrlBuilder urlBuilder = new ThirdPartyUrlBuilder(loginUrl, backUpUrl, callbackUrl);
					this.owner.dispatchResult(this.owner.response, 0, urlBuilder);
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
