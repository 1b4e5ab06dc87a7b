/*
 * Handles completion of a bind-check request. It fetches the stored response buffer, detaches the
 * listener group, removes the pending entry and then parses the bytes. Empty or unparsable data
 * dispatch -3. Result code 0 builds a BindPhoneResponse from the NeedBind, HasActivity,
 * ActivityInfo and PhoneNo values. Code 2 clears the login state, and any other code is passed on
 * with no payload.
 */
package com.nd.commplatform.request;

final class BindCheckResponseCallback implements CompleteListener {

	final BindCheckRequest owner;

	BindCheckResponseCallback(BindCheckRequest requestBindCheck) {
		super();
		owner = requestBindCheck;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			ResponseData temp = (ResponseData) owner.pendingRequests
					.get(requestId);
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId,
						owner.callbackGroup);

				owner.pendingRequests
						.remove(Integer.valueOf(owner.requestId));

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Null bytes and zero-length bytes are both treated as a bad response and dispatch -3.
			if ((null == (temp.getData()))
					|| (0 == (temp.getData().length))) {
				owner.dispatchResult(owner.response, -3, null);
				return;
			}

			owner.response = new ResponseParser(temp.getData()
					);
			if (!owner.response.isValid()) {
				Logger.error(owner.tag, "Invalid data!",
						owner.context);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}

			int nCode = owner.response.getResultCode();
			switch (nCode) {
			case 0: {
				Logger.debug(owner.tag, "success request data!",
						owner.context);
				BindPhoneResponse response = new BindPhoneResponse();
				String strNeedBind = owner.response.getValue("NeedBind");
				String strHasActivityInfo = owner.response
						.getValue("HasActivity");

				// NeedBind defaults to "1" when it is absent or blank, so a missing value means
				// binding is needed; "0" gives false and "2" gives true.
				String temp_String = "1";
				if (strNeedBind != null && !strNeedBind.trim().equals("")) {
					temp_String = strNeedBind;
				}
				boolean bNeedBind = (Integer.parseInt(temp_String) != 0);
				response.setNeedBind(bNeedBind);

				// HasActivity defaults to "0", so a missing or blank value means no activity.
				temp_String = "0";
				if (strHasActivityInfo != null
						&& !strHasActivityInfo.trim().equals("")) {
					temp_String = strHasActivityInfo;
				}
				boolean bHasActInfo = (Integer.parseInt(temp_String) != 0);
				response.setHasActivity(bHasActInfo);

				String ActivityInfoUrl = owner.response.getValue("ActivityInfo");
				response.setActivityInfo(ActivityInfoUrl);

				String strPhoneNo = owner.response.getValue("PhoneNo");
				// A blank phone number is stored as null rather than as whitespace.
				if (strPhoneNo != null && !strPhoneNo.trim().equals("")) {
					response.setPhoneNo(strPhoneNo);
				} else {
					response.setPhoneNo(null);
				}
				owner.dispatchResult(owner.response, nCode,
						response);
				break;
			}
			// Code 2 clears the shared login flag and the session id before the code is passed on.
			case 2: {
				Logger.error(owner.tag, "this error code is " + nCode,
						owner.context);
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
				owner.dispatchResult(owner.response, nCode,
						null);
				break;
			}
			default: {
				Logger.error(owner.tag, "this error code is " + nCode,
						owner.context);
				owner.dispatchResult(owner.response, nCode,
						null);
			}
			}
		}

	}

}
