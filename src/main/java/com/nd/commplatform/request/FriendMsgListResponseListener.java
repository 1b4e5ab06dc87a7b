/*
 * Completion callback for FriendMsgListRequest. It takes the ResponseData saved under the request
 * id, detaches the listener group and drops the pending entry, then parses the bytes and
 * dispatches one result: -3 for empty or invalid data, and the server code otherwise. On code 0
 * each readable MsgList entry becomes an OrderInfo in a paged result. Code 2 also clears the
 * platform login flag and session id.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.OrderInfo;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.entry.ParsedContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FriendMsgListResponseListener implements CompleteListener {
	final FriendMsgListRequest owner;

	FriendMsgListResponseListener(FriendMsgListRequest request) {
		owner = request;
	}

	@Override
	public final void onComplete(int requestID) {
		if (requestID == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests.get(requestID);
			try {
				NetworkFacade.getInstance();
				// Cleanup runs before parsing. An exception here is only printed, so a result is
				// still dispatched.
				NetworkFacade.detachCallback(owner.requestId, owner.listeners);
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null or zero-length bytes get the same code, -3, as a body that fails isValid.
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
									// Field mapping: MsgId goes to order id, the requested friend
									// uin to product id, Content to the parsed body, Type to
									// quantity and SendTime to reference. A missing key throws
									// JSONException, which drops only this entry and keeps the
									// rest.
									JSONObject jsono = jsona.getJSONObject(i);
									OrderInfo orderInfo = new OrderInfo();
									orderInfo.setOrderId(jsono.getString("MsgId"));
									orderInfo.setProductId(owner.friendUin);
									ParsedContent parsedContent = new ParsedContent();
									parsedContent.setText(jsono.getString("Content"));
									orderInfo.setParsedBody(parsedContent);
									orderInfo.setQuantity(jsono.getInt("Type"));
									orderInfo.setReference(jsono.getString("SendTime"));
									list.add(orderInfo);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						String TotalCount = owner.response.getString("TotalCount");
						// A null or blank TotalCount is replaced by "0". For example, "  " trims
						// to empty and becomes "0" before parseInt.
						if (TotalCount == null || TotalCount.trim().equals("".trim())) {
							TotalCount = "0";
						}
						PagedResult pagedResult = owner.createResult();
						pagedResult.setItems(list);
						// The total count, not a page number, is what setIndex receives here.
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
