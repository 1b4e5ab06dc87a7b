/*
 * Handles the reply to a phone-binding status query: after removing the pending buffer and
 * detaching callbacks it parses the data. On code 0 it stores HasPhoneNum and any SMS server
 * number in PlatformState and passes the reply's UserName to the callback. Empty or invalid data
 * dispatches -3; code 2 also clears the login flag and session id.
 */
package com.nd.commplatform.request;

final class PhoneBindStatusCompleteListener implements CompleteListener {
	final PhoneBindStatusRequest owner;

	PhoneBindStatusCompleteListener(PhoneBindStatusRequest request) {
		owner = request;
	}

	@Override
	public final void onComplete(int requestKey) {
		if (requestKey == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests
					.get(requestKey);
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId,
						owner.requestTask);
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responseData.getData() == null
					|| responseData.getData().length == 0) {
				owner.dispatchResult(owner.response, -3, null);
				return;
			}
			owner.response = new ResponseParser(responseData.getData());
			if (!owner.response.isValid()) {
				Logger.error(owner.tag, "Invalid data!", owner.context);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}
			int code = owner.response.getResultCode();
			switch (code) {
			case 0:
				Logger.info(owner.tag, "success request data!", owner.context);
				String userName = null;
				String hasPhoneNum = owner.response.getValue("HasPhoneNum");
				// An absent or blank HasPhoneNum is stored as 0; a value such as "1" becomes 1.
				if (hasPhoneNum == null || hasPhoneNum.trim().equals("".trim())) {
					PlatformState.hasPhoneNum = 0;
				} else {
					PlatformState.hasPhoneNum = Integer.valueOf(hasPhoneNum).intValue();
				}
				userName = owner.response.getValue("UserName");

				String smsServerPhoneNum = owner.response.getValue("SmsServerPhoneNum");
				// The SMS number is replaced only when the reply has non-blank text, so an empty
				// field keeps the earlier value.
				if (smsServerPhoneNum != null
						&& !smsServerPhoneNum.trim().equals("".trim())) {
					PlatformState.smsServerPhoneNum = smsServerPhoneNum;
				}
				// The result object is the UserName string, which is null if the reply lacks it.
				owner.dispatchResult(owner.response, code, userName);
				return;
			case 2:
				Logger.error(owner.tag, "this error code is " + code,
						owner.context);
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
				owner.dispatchResult(owner.response, code, null);
				return;
			default:
				Logger.error(owner.tag, "this error code is " + code,
						owner.context);
				owner.dispatchResult(owner.response, code, null);
				return;
			}
		}
	}
}
