/*
 * Completes an upload of a PurchaseRequest for ProfileUploadRequest: the pending ResponseData is
 * looked up and removed, callbacks are detached and the reply is parsed. On code 0 the reply's
 * JSON is wrapped in an OrderQueryResponse for the callback. Empty or invalid data gives -3, code
 * 2 clears login state, and other codes pass through without a result.
 */
package com.nd.commplatform.request;

import org.json.JSONException;

import com.nd.commplatform.entry.OrderQueryResponse;

final class ProfileUploadCompleteListener implements CompleteListener {
	final ProfileUploadRequest owner;

	ProfileUploadCompleteListener(ProfileUploadRequest request) {
		owner = request;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == this.owner.requestId) {
			// The map is keyed by boxed Integer ids, matching the put in requestProfileUpload.
			ResponseData responseData = (ResponseData) this.owner.pendingRequests
					.get(Integer.valueOf(requestId));
			try {
				NetworkFacade.getInstance().detachCallback(this.owner.requestId,
						this.owner.requestTask);
				this.owner.pendingRequests.remove(Integer
						.valueOf(this.owner.requestId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if ((responseData.getData() == null)
					|| (responseData.getData().length == 0)) {
				this.owner.dispatchResult(this.owner.response, -3, null);
				return;
			}
			this.owner.response = new ResponseParser(responseData.getData());
			if (!this.owner.response.isValid()) {
				Logger.error(this.owner.tag, "Invalid data!", this.owner.context);
				this.owner.dispatchResult(this.owner.response, -3, null);
				return;
			}
			int resultCode = this.owner.response.getResultCode();
			switch (resultCode) {
			// Listing default first does not change matching: 0 and 2 still go to their own cases.
			default:
				Logger.error(this.owner.tag, "this error code is " + resultCode,
						this.owner.context);
				this.owner.dispatchResult(this.owner.response, resultCode, null);
				break;
			case 0:
				Logger.info(this.owner.tag, "success request data!",
						this.owner.context);
				Object result = null;
				try {
					result = new OrderQueryResponse(this.owner.response.getJson());
				} catch (JSONException e) {
                    e.printStackTrace();
				}
				this.owner.dispatchResult(this.owner.response, resultCode, result);
				break;
			case 2:
				Logger.error(this.owner.tag, "this error code is " + resultCode,
						this.owner.context);
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
				this.owner.dispatchResult(this.owner.response, resultCode, null);
				break;
			}
		}
	}
}
