/*
 * Handles completion of the third-party platform user list request. After the id check, detach,
 * removal and parse steps, a zero result turns ThirdPlatformUserList into ThirdPlatformUser
 * objects. These are wrapped, together with the request's pagination and TotalCount, in a
 * PagedResult. Other codes and missing or invalid data dispatch null, and code 2 also clears the
 * login flag and session id.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.entry.ThirdPlatformUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ThirdPlatformUserListCompleteListener implements CompleteListener {

	ThirdPlatformUserListCompleteListener(ThirdPlatformUserListRequest thirdplatformuserlistrequest) {
		super();
		owner = thirdplatformuserlistrequest;
	}

	@Override
	public final void onComplete(int requestId) {
		// Stays null on every path except success, so the error dispatches pass null.
		PagedResult result = null;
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
				owner.dispatchResult(owner.response, -3, result);
				return;
			}
		} else {
			owner.dispatchResult(owner.response, -3, result);
			return;
		}
		
		int resultCode = owner.response.getResultCode();
		switch (resultCode) {
		case 0:
			Logger.debug(owner.tag, "success request data!", owner.context);
			// Always a list, which is empty when the array is missing or has no entries.
			List accounts = new ArrayList();
			JSONArray accountsArray = owner.response.getJsonArray("ThirdPlatformUserList");
			if (accountsArray != null && accountsArray.length() > 0) {
				int length = accountsArray.length();
				for (int i = 0; i < length; i++)
					try {
						JSONObject json = (JSONObject) accountsArray.getJSONObject(i);
						ThirdPlatformUser user = new ThirdPlatformUser();
						user.setId(json.getString("Id"));
						user.setNickName(json.getString("NickName"));
						user.setIconUrl(json.getString("IconUrl"));
						int isInvite = 0;
						// A missing IsInvite counts as 0, and only 1 marks the user as invited.
						if (json.has("IsInvite"))
							isInvite = json.getInt("IsInvite");
						user.setInvited(isInvite == 1);
						accounts.add(user);
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
			String numStr = owner.response.getString("TotalCount");
			int index = 0;
			String indexStr = "0";
			// A missing or blank TotalCount gives 0; otherwise its number is used, so "25" gives
			// 25, which is stored as the PagedResult index.
			if (numStr == null || numStr.trim().equals("".trim()))
				index = Integer.parseInt(indexStr);
			else
				index = Integer.parseInt(numStr);
			result = new PagedResult();
			// The pagination comes from the request call, so the caller gets back the page it
			// asked for.
			result.setPagination(owner.pagination);
			result.setIndex(index);
			result.setItems(accounts);
			owner.dispatchResult(owner.response, resultCode, result);
			break;
		case 2:
			Logger.error(owner.tag, (new StringBuilder("this error code is "))
					.append(resultCode).toString(), owner.context);
			PlatformState.loggedIn = false;
			PlatformState.sessionId = null;
			owner.dispatchResult(owner.response, resultCode, result);
			break;
		default:
			Logger.error(owner.tag, (new StringBuilder("this error code is "))
					.append(resultCode).toString(), owner.context);
			owner.dispatchResult(owner.response, resultCode, result);
			break;

		}
		
	}

	final ThirdPlatformUserListRequest owner;
}
