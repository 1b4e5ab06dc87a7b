/*
 * Handles completion of the bind request with the same id check, detach and parse steps as the
 * other listeners. On a zero result it runs handleBindResponse. A non-zero return is dispatched
 * here; on 0 the result was already dispatched there, and contact work follows. With the owner
 * flag set, a message to the owner's handler starts a contact upload that ends in syncContacts;
 * otherwise syncContacts runs at once.
 */
package com.nd.commplatform.request;

import android.util.Log;

final class BindCompleteListener implements CompleteListener {

	BindCompleteListener(BindDefault91AccountRequest bind91accountrequest) {
		super();
		owner = bind91accountrequest;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId != owner.requestId)
			return;
		ResponseData responseData = (ResponseData) owner.pendingRequests
				.get(requestId);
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
			owner.dispatchResult(owner.response, -3, null);
			return;
		}

		int resultCode = owner.response.getResultCode();
		switch (resultCode) {
		case 0:
			Logger.debug(owner.tag, "success request data!", owner.context);
			int ret = owner.handleBindResponse();
			// handleBindResponse dispatches by itself only when it returns 0, so dispatching here
			// just for non-zero values keeps the result from being reported twice.
			if (ret != 0)
				owner.dispatchResult(owner.response, ret, null);
			else if (owner.isOwner)
				owner.handler.sendEmptyMessage(0);
			else
				owner.syncContacts();
			break;
		case 2:
			Log.d("BindDefault91AccountAct", "true");
			Logger.error(owner.tag, (new StringBuilder("this error code is "))
					.append(resultCode).toString(), owner.context);
			// Result 2 clears the shared login flag and session id before dispatching.
			PlatformState.loggedIn = false;
			PlatformState.sessionId = null;
			owner.dispatchResult(owner.response, resultCode, null);
			
			break;
			
		default:
			Logger.error(owner.tag, (new StringBuilder("this error code is "))
					.append(resultCode).toString(), owner.context);
			owner.dispatchResult(owner.response, resultCode, null);
			break;

		}
	}

	final BindDefault91AccountRequest owner;
}
