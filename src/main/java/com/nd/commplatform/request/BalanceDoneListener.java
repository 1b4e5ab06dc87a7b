/*
 * Handles completion of a balance request: it takes the buffered response for the owner's request
 * id, unhooks the callback group, parses the bytes and reports through the owner's dispatchResult.
 * Success also copies the NeedCheckPayPassword value, a has-password flag and the raw balance text
 * into PlatformState, and result 2 clears the login state.
 */
package com.nd.commplatform.request;

final class BalanceDoneListener implements CompleteListener {

	final BalanceRequest owner;

	BalanceDoneListener(BalanceRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(final int id) {
		// Only completions for the owner's current request id are handled; any other id is
		// ignored.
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

			// A missing or empty body and one the parser rejects both report -3 with no data.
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
				String tempStr = owner.response
						.getString("HasPassword");
				// A missing HasPassword field counts as true; otherwise only the trimmed text "1"
				// does.
				PlatformState.hasPassword = (tempStr == null ? true : tempStr
						.trim().equals("1"));
				String strBalance = owner.response
						.getString("Balance");
				PlatformState.accountBalance = strBalance;
				// When the balance is missing or empty the result is reported as -3, and text
				// that is not a number throws from parseDouble.
				if (strBalance != null && strBalance.length() > 0) {
					double balance = Double.parseDouble(strBalance);
					owner.dispatchResult(owner.response, result,
							(Double) balance);
				} else {
					owner.dispatchResult(owner.response, -3, null);
				}
				break;
			case 2:
				Logger.warn(owner.tag, "this error code is " + result,
						owner.context);
				// Result 2 logs the session out by clearing the login flag and session id before
				// reporting.
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;

				owner.dispatchResult(owner.response, result, null);

				break;
			default:
				Logger.warn(owner.tag, "this error code is " + result,
						owner.context);
				owner.dispatchResult(owner.response, result, null);
				break;
			}
		}
	}
}
