/*
 * Completion callback for MsgListRequest. It looks up the ResponseData saved under the request id,
 * detaches the listener group and removes the pending entry, then parses the bytes and dispatches
 * one result: -3 for empty or invalid data, and the server code otherwise. On code 0 each readable
 * MsgList entry becomes a UserSession inside a paged result. Code 2 also clears the platform login
 * flag and session id.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.entry.ParsedContent;
import com.nd.commplatform.entry.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MsgListResponseListener implements CompleteListener {
	final MsgListRequest owner;

	MsgListResponseListener(MsgListRequest request) {
		owner = request;
	}

	@Override
	public final void onComplete(int requestID) {
		if (requestID == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests.get(requestID);
			try {
				NetworkFacade.getInstance();
				// Cleanup errors are printed and swallowed, so a result is still reported.
				NetworkFacade.detachCallback(owner.requestId, owner.listeners);
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null or empty bytes are reported as -3, the same code as a body that fails isValid.
			if (responseData.getData() != null && responseData.getData().length != 0) {
				owner.response = new ResponseParser(responseData.getData());
				if (!owner.response.isValid()) {
					Logger.error(owner.tag, "Invalid data!", owner.context);
					owner.dispatchResult(owner.response, -3, owner.createResult());
				} else {
					int resultCode = owner.response.getResultCode();
					switch (resultCode) {
					case 0:
						Logger.info(owner.tag, "success request data!", owner.context);
						List list = new ArrayList();
						JSONArray jsona = owner.response.getJsonArray("MsgList");
						if (jsona != null && jsona.length() > 0) {
							int size = jsona.length();
							for (int i = 0; i < size; i++) {
								try {
									JSONObject jsono = jsona.getJSONObject(i);
									UserSession userSession = new UserSession();
									// Field mapping: MsgId goes to token, Uin to user name,
									// NickName to nick name, CheckSum to avatar url, Content to
									// extra info and SendTime to session id. Any missing key
									// throws JSONException and skips only this entry.
									userSession.setToken(jsono.getString("MsgId"));
									NdBaseUserInfo baseInfo = new NdBaseUserInfo();
									baseInfo.setUserName(jsono.getString("Uin"));
									baseInfo.setNickName(jsono.getString("NickName"));
									baseInfo.setAvatarUrl(jsono.getString("CheckSum"));
									userSession.setUserInfo(baseInfo);
									ParsedContent parsedContent = new ParsedContent();
									parsedContent.setText(jsono.getString("Content"));
									userSession.setExtraInfo(parsedContent);
									userSession.setSessionId(jsono.getString("SendTime"));
									// NewCount and State both default to "0" when blank. NewCount
									// becomes the session state, and a nonzero State sets logged
									// in, so State "1" gives true and "" gives false.
									String NewCount = jsono.getString("NewCount");
									if (NewCount == null || NewCount.trim().equals("".trim())) {
										NewCount = "0";
									}
									userSession.setState(Integer.parseInt(NewCount));
									String State = jsono.getString("State");
									if (State == null || State.trim().equals("".trim())) {
										State = "0";
									}
									userSession.setLoggedIn(Integer.parseInt(State) != 0);
									list.add(userSession);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// A null or blank TotalCount is read as 0. The parsed count is stored with
						// setIndex.
						String TotalCount = owner.response.getString("TotalCount");
						if (TotalCount == null || TotalCount.trim().equals("".trim())) {
							TotalCount = "0";
						}
						PagedResult pagedResult = owner.createResult();
						pagedResult.setItems(list);
						pagedResult.setIndex(Integer.parseInt(TotalCount));
						owner.dispatchResult(owner.response, resultCode, pagedResult);
						break;
					case 2:
						Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
						PlatformState.loggedIn = false;
						PlatformState.sessionId = null;
						owner.dispatchResult(owner.response, resultCode, owner.createResult());
						break;
					default:
						Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
						owner.dispatchResult(owner.response, resultCode, owner.createResult());
						break;
					}
				}
			} else {
				owner.dispatchResult(owner.response, -3, owner.createResult());
			}
		}
	}
}
