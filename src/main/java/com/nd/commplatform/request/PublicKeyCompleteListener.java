/*
 * Completion listener for the public-key request. It ignores other request ids, detaches its
 * listener group, parses the stored reply and dispatches the result code to the owner with no
 * payload. An empty body or invalid reply dispatches -3. Code 1002 may resend the request once
 * after saving the key found in the reply, and code 2 clears the session id.
 */
package com.nd.commplatform.request;

final class PublicKeyCompleteListener implements CompleteListener {
	final PublicKeyRequest owner;
	PublicKeyCompleteListener(PublicKeyRequest paramPublicKeyRequest) {
		this.owner = paramPublicKeyRequest;
	}

	@Override
	public final void onComplete(int paramInt) {
		if (paramInt == owner.requestId) {
			ResponseData localResponseData = (ResponseData) owner.pendingRequests.get(paramInt);
			try {
				// A failed detach is printed and ignored, so the reply is still handled.
				NetworkFacade.getInstance().detachCallback(owner.requestId, owner.task);
				owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
			} catch (Exception localException1) {
				localException1.printStackTrace();
			}

			if ((localResponseData.getData() != null) && (localResponseData.getData().length != 0)) {
				owner.response = new ResponseParser(localResponseData.getData());
				if (!owner.response.isValid()) {
					Logger.error(owner.tag, "Invalid data!", owner.context);
					owner.dispatchResult(owner.response, -3, null);
					return;
				}

				int localPublicKeyRequest = owner.response.getResultCode();
				switch (localPublicKeyRequest) {
				case 1002:
					// retry once with the public key sent back by the server
					if(owner.retryPubKey){
						Logger.error("Login", "Public key is invalid!", owner.context);
						String str = owner.response.getValue("PubKey");
						DeviceInfo.savePublicKey(owner.context, str);
						owner.sendRequest();
						// The flag is cleared after the resend, so a second 1002 reply is
						// dispatched instead of retried.
						owner.retryPubKey = false;
					}else{
						owner.dispatchResult(owner.response, localPublicKeyRequest, null);
					}
					break;
				case 0:
					Logger.info(owner.tag, "success request data!", owner.context);
					owner.dispatchResult(owner.response, localPublicKeyRequest, null);
					break;
				// 17001 and 17002 are forwarded like success, just without logging.
				case 17001:
					owner.dispatchResult(owner.response, localPublicKeyRequest, null);
					break;
				case 17002:
					owner.dispatchResult(owner.response, localPublicKeyRequest, null);
					break;
				// Unlike the record requests, code 2 here clears only the session id and leaves
				// the logged-in flag as it is.
				case 2:
					Logger.error(owner.tag, "this error code is " + localPublicKeyRequest, owner.context);
					PlatformState.sessionId = null;
					owner.dispatchResult(owner.response, localPublicKeyRequest, null);
					break;
				default:
					Logger.error(owner.tag, "this error code is " + localPublicKeyRequest,owner.context);
					owner.dispatchResult(owner.response, localPublicKeyRequest,null);
					break;
				}
			} else {
				owner.dispatchResult(owner.response,-3 , null);
				return;
			}
		}
	}

}
