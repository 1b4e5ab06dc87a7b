/*
 * Handles completion of a channel-info request for its owning ChannelInfoRequest. It looks up the
 * buffered ResponseData by request id, detaches the owner's callback group, drops the pending
 * entry, then parses the bytes with ResponseParser. Empty or invalid data ends with result -3.
 * Otherwise the numeric code field is read, logged, stored through storeResultCode and dispatched
 * together with the parsed amount field.
 */
package com.nd.commplatform.request;

final class ChannelInfoCompleteListener implements CompleteListener {
	final ChannelInfoRequest owner;

	ChannelInfoCompleteListener(ChannelInfoRequest request) {
		owner = request;
	}

	@Override
	public final void onComplete(int requestKey) {
		// Only the request this owner last issued is handled; completions for other ids are
		// ignored.
		if (requestKey == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests
					.get(requestKey);
			// Cleanup runs before any result is dispatched; an exception here is only printed, so
			// processing continues.
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId,
						owner.requestTask);
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responseData.getData() == null
					|| responseData.getData().length == 0) {
                // For an empty body, the mapped value of -3 is recorded under the goods id before
                // the callback is told.
                owner.storeResultCode(-3);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}
			owner.response = new ResponseParser(responseData.getData());
			if (!owner.response.isValid()) {
				Logger.error(owner.tag, "Invalid data!", owner.context);
                owner.storeResultCode(-3);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}
			String errCode = owner.response.getValue(DeviceInfo
					.decode("AD9A8C8A938BBC909B9A"));
			if (errCode == null || errCode.trim().equals("".trim())) {
				return;
			}
			int code = Integer.valueOf(errCode).intValue();
			switch (code) {
			case 0:
				Logger.info(owner.tag, "success request data!", owner.context);
				break;
			case 2:
				Logger.error(owner.tag, "this error code is " + code,
						owner.context);
				// Code 2 clears the shared login flag and session id; every code then reaches
				// storeResultCode below.
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
				break;
			default:
				Logger.error(owner.tag, "this error code is " + code,
						owner.context);
				break;
			}
            owner.storeResultCode(code);
			String amount = owner.response.getValue(DeviceInfo
					.decode("BD9E939E919C9A"));
			// The amount text is stored in PlatformState even when it does not parse; for example
			// "12.50" reaches the callback as the Double 12.5.
			if (amount != null) {
				PlatformState.amount = amount;
				try {
					Double data = Double.parseDouble(amount);
					owner.dispatchResult(owner.response, code, data);
				} catch (Exception e) {
					// an unparsable amount leaves the callback uncalled
				}
			} else {
				owner.dispatchResult(owner.response, code, null);
			}
		}
	}
}
