/*
 * Handles completion of a pay-password request: it takes the buffered response for the owner's
 * request id, unhooks the callback group and parses it. Success stores the NeedCheckPayPassword
 * value in PlatformState and result 2 clears the login state; after the switch, every parsed
 * result code is reported with null data.
 */
package com.nd.commplatform.request;

final class PayPasswordDoneListener implements CompleteListener {

	final PayPasswordRequest2 owner;

	PayPasswordDoneListener(PayPasswordRequest2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(final int id) {
		if (id == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests
					.get(id);
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId,
						owner.dispatcher);
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A missing, empty or unparsable body reports -3 and skips the state updates.
			if (responseData.getData() == null
					|| responseData.getData().length == 0) {
				owner.dispatchResult(owner.response, -3, null);
				return;
			}

			owner.response = new ResponseParser(responseData.getData());

			if (!owner.response.isValid()) {
				Logger.warn(owner.tag, "Invalid data!",
						owner.context);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}

			int result = owner.response.getResultCode();

			switch (result) {
			case 0:
				Logger.info(owner.tag, "success request data!", owner.context);

				PlatformState.needCheckPayPassword = owner.response
						.getString("NeedCheckPayPassword");

				break;
			case 2:
				Logger.warn(owner.tag, "this error code is " + result,
						owner.context);
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
				break;
			default:
				Logger.warn(owner.tag, "this error code is " + result,
						owner.context);
				break;
			}

			owner.dispatchResult(owner.response, result, null);
		}
	}
}
