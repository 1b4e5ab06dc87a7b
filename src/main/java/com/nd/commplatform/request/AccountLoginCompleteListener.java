/*
 * Handles completion of an account login request. It ignores events for any id other than the
 * owner's current requestId, unregisters the owner's callbacks, drops the pending entry, parses
 * the body and reports a code through the owner's dispatchResult. No result object is passed on
 * any path.
 */
package com.nd.commplatform.request;

final class AccountLoginCompleteListener implements CompleteListener {

	AccountLoginCompleteListener(AccountLoginRequest accountloginrequest) {
		super();
		owner = accountloginrequest;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId != owner.requestId)
			return;
		// Read before the removal below. The key is the autoboxed id, which matches the
		// Integer.valueOf used in remove.
		ResponseData responseData = (ResponseData) owner.pendingRequests
				.get(requestId);
		// A failure while detaching is only printed, and parsing still goes ahead.
		try {
			NetworkFacade.getInstance().detachCallback(owner.requestId,
					owner.callbacks);
			owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (responseData.getData() != null && responseData.getData().length != 0) {
			owner.response = new ResponseParser(responseData.getData());
			if (!owner.response.isValid()) {
				Logger.error(owner.tag, "Invalid data!", owner.context);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}
		} else {
			// An empty or missing body reports -3 with whatever response the owner already held,
			// which is null if none was ever parsed.
			owner.dispatchResult(owner.response, -3, null);
			return;
		}

		int resultCode = owner.response.getResultCode();
		switch (resultCode) {
		case 0:
			Logger.debug(owner.tag, "success request data!", owner.context);
			break;
		case 2:
			Logger.error(owner.tag, (new StringBuilder("this error code is ")).append(resultCode).toString(), owner.context);
			// Result 2 also clears the shared login flag and session id before the code is
			// dispatched.
			PlatformState.loggedIn = false;
			PlatformState.sessionId = null;
			break;
		default:
			Logger.error(owner.tag, (new StringBuilder("this error code is ")).append(resultCode).toString(), owner.context);
			break;

		}

		owner.dispatchResult(owner.response, resultCode, null);
	}

	final AccountLoginRequest owner;
}
