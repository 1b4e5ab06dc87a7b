/*
 * Completion callback for MerchantInfoRequest. It fetches the ResponseData saved under the request
 * id, detaches the listener group and removes the pending entry, then dispatches one result: -3
 * with null for empty or invalid data, and the server code otherwise. Only code 0 carries data, a
 * Credentials object. Code 2 also clears the platform login flag and session id.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.Credentials;

final class MerchantInfoResponseListener implements CompleteListener {
	final MerchantInfoRequest owner;

	MerchantInfoResponseListener(MerchantInfoRequest request) {
		owner = request;
	}

	@Override
	public final void onComplete(int requestID) {
		if (requestID == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests.get(requestID);
			try {
				NetworkFacade.getInstance();
				// An exception during cleanup is only printed, and parsing still goes ahead.
				NetworkFacade.detachCallback(owner.requestId, owner.listeners);
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responseData.getData() != null && responseData.getData().length != 0) {
				owner.response = new ResponseParser(responseData.getData());
				if (!owner.response.isValid()) {
					Logger.error(owner.tag, "Invalid data!", owner.context);
					owner.dispatchResult(owner.response, -3, null);
				} else {
					int resultCode = owner.response.getResultCode();
					switch (resultCode) {
					case 0:
						Logger.info(owner.tag, "success request data!", owner.context);
						Credentials credentials = new Credentials();
						// The Merchant string is stored as the username and ServicePhone as the
						// password, so callers read them through those getters.
						credentials.setUsername(owner.response.getString("Merchant"));
						credentials.setPassword(owner.response.getString("ServicePhone"));
						owner.dispatchResult(owner.response, resultCode, credentials);
						break;
					case 2:
						Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
						PlatformState.loggedIn = false;
						PlatformState.sessionId = null;
						owner.dispatchResult(owner.response, resultCode, null);
						break;
					default:
						Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
						owner.dispatchResult(owner.response, resultCode, null);
						break;
					}
				}
			} else {
				owner.dispatchResult(owner.response, -3, null);
			}
		}
	}
}
