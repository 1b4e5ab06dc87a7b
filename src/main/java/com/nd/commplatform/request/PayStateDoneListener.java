/*
 * Handles completion of a pay-state request: it takes the buffered response for the owner's
 * request id, unhooks the callback group and parses it. No response fields are read; result 2
 * clears the login state, and every parsed result code is then reported with null data, so callers
 * learn only the code.
 */
package com.nd.commplatform.request;

final class PayStateDoneListener implements CompleteListener {

	final PayStateRequest owner;

	PayStateDoneListener(PayStateRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(final int id) {
		// Completions for other ids are ignored.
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

			// A missing, empty or unparsable body reports -3 instead.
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
