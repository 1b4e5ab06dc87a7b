/*
 * Turns a finished 602 request into one dispatchResult call and ignores stale ids. An empty or
 * invalid body gives -3. Otherwise the server's result code is passed on, with the Promotion value
 * (an empty string if absent) only for code 0. Code 2 also clears the global login flag and
 * session id.
 */
package com.nd.commplatform.request;

final class RequestCompleteListener implements CompleteListener {
	final PurchaseRequest owner;

	RequestCompleteListener(PurchaseRequest request) {
		owner = request;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId != owner.requestId)
			return;

		ResponseData data = (ResponseData) owner.pendingRequests
				.get(requestId);

		// A failure while detaching or removing the entry is printed and does not stop parsing.
		try {
			NetworkFacade.getInstance().detachCallback(owner.requestId,
					owner.session);
			owner.pendingRequests.remove(owner.requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A null or zero-length body is reported as -3 before any parsing.
		if (data.getData() == null || data.getData().length == 0) {
			owner.dispatchResult(owner.response,
					-3, null);
			return;
		}

		// The parsed response is kept on the request, and the other two listeners dispatch it
		// later.
		owner.response = new ResponseParser(data.getData());
		if (!owner.response.isValid()) {
			Logger.error(owner.tag, "Invalid data!", owner.context);
			owner.dispatchResult(owner.response,
					-3, null);
			return;
		} else {
			int errorCode = owner.response.getResultCode();
			String params;
			switch (errorCode) {
			case 0:
				Logger.info(owner.tag, "success request data!", owner.context);
				params = owner.response.getValue("Promotion");
				if (params == null) {
					params = "";
				}
				owner.dispatchResult(owner.response, errorCode, params);
				break;
			case 2:
				Logger.error(owner.tag, "this error code is " + errorCode,
						owner.context);
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
				owner.dispatchResult(owner.response, errorCode, null);
				break;
			default:
				Logger.error(owner.tag, "this error code is " + errorCode,
						owner.context);
				owner.dispatchResult(owner.response, errorCode, null);
				break;
			}
		}
	}

}
