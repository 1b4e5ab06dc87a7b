/*
 * Handles completion of the bound account list request. After the id check it detaches the
 * callbacks, removes the pending entry and parses the body. On a zero result it turns the
 * AccountList array into ResultStatus objects that are passed to dispatchResult. A missing or
 * invalid body reports -3, and every other result code is dispatched with null data.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.ResultStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BoundAccountListCompleteListener implements CompleteListener {

	BoundAccountListCompleteListener(BoundAccountListRequest boundaccountlistrequest) {
		super();
		owner = boundaccountlistrequest;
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
			List result = null;
			JSONArray accounts = owner.response.getJsonArray("AccountList");
			// result stays null, not an empty list, when AccountList is missing or has no entries.
			if (accounts != null && accounts.length() > 0) {
				result = new ArrayList();
				int length = accounts.length();
				for (int i = 0; i < length; i++)
					try {
						JSONObject json = (JSONObject) accounts.getJSONObject(i);
						ResultStatus account = new ResultStatus();
						// Each ResultStatus uses code for the account type and message for the
						// account name.
						account.setCode(json.getInt("AccountType"));
						account.setMessage(json.getString("AccountName"));
						boolean success = false;
						// HasAccessToken defaults to 1, so only an explicit non-1 value such as 0
						// marks the entry unsuccessful.
						int hasAccessToken = json.optInt("HasAccessToken", 1);
						if (hasAccessToken == 1)
							success = true;
						account.setSuccess(success);
						result.add(account);
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
			owner.dispatchResult(owner.response, resultCode, result);
			break;
		case 2:
			Logger.error(owner.tag, (new StringBuilder("this error code is "))
					.append(resultCode).toString(), owner.context);
			// Result 2 clears the login flag and the session id.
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

	final BoundAccountListRequest owner;
}
