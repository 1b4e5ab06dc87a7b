package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ConfigEntry;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.entry.ParsedContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages through the messages exchanged with one user (service 404). Each entry is a ConfigEntry:
 * key = message id, value = the sender's uin, remark = send time, config = the text.
 */
public final class MsgRecordListRequest extends BaseRequest {
	int requestId;
	ResponseParser response;
	CallbackGroup callbacks;
	HashMap pendingRequests = new HashMap();
	private NdPagination pagination;
	private String friendUin;
	private final short serviceId = 404;

	/** Every result, success or failure, carries the caller's pagination back. */
	final PagedResult createResult() {
		PagedResult pagedResult = new PagedResult();
		pagedResult.setPagination(pagination);
		return pagedResult;
	}

	static void handleResponse(MsgRecordListRequest request, int id) {
		ResponseData data = (ResponseData) request.pendingRequests.get(id);
		try {
			NetworkFacade.getInstance();
			NetworkFacade.detachCallback(request.requestId, request.callbacks);
			request.pendingRequests.remove(Integer.valueOf(request.requestId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or empty body is reported as -3.
		if (data == null || data.getData() == null || data.getData().length == 0) {
			request.dispatchResult(request.response, -3, request.createResult());
			return;
		}
		request.response = new ResponseParser(data.getData());
		if (!request.response.isValid()) {
			Logger.error(request.tag, "Invalid data!", request.context);
			request.dispatchResult(request.response, -3, request.createResult());
			return;
		}
		int code = request.response.getResultCode();
		switch (code) {
		case 0:
			Logger.info(request.tag, "success request data!", request.context);
			List list = new ArrayList();
			JSONArray array = request.response.getJsonArray("MsgList");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// An entry that lacks a field is skipped.
					try {
						JSONObject item = array.getJSONObject(i);
						ConfigEntry entry = new ConfigEntry();
						entry.setKey(item.getString("MsgId"));
						entry.setValue(item.getString("Uin"));
						entry.setRemark(item.getString("SendTime"));
						ParsedContent parsedContent = new ParsedContent();
						parsedContent.setText(item.getString("Content"));
						entry.setConfig(parsedContent);
						list.add(entry);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// A blank TotalCount is read as 0.
			String totalCount = request.response.getValue("TotalCount");
			if (totalCount == null || totalCount.trim().equals("")) {
				totalCount = "0";
			}
			PagedResult pagedResult = request.createResult();
			pagedResult.setItems(list);
			pagedResult.setIndex(Integer.parseInt(totalCount.trim()));
			request.dispatchResult(request.response, code, pagedResult);
			break;
		case 2:
			// Code 2 clears the login state and session.
			Logger.error(request.tag, "this error code is " + code, request.context);
			PlatformState.loggedIn = false;
			PlatformState.sessionId = null;
			request.dispatchResult(request.response, code, request.createResult());
			break;
		default:
			Logger.error(request.tag, "this error code is " + code, request.context);
			request.dispatchResult(request.response, code, request.createResult());
			break;
		}
	}

	public final int request(String friendUin, NdPagination pages, Context context, ResponseHandler handler) {
		this.friendUin = friendUin;
		pagination = pages;
		this.context = context;
		this.callback = handler;
		callbacks = new CallbackGroup();
		callbacks.add(new MsgRecordListCompleteListener(this));
		callbacks.add(new MsgRecordListProgressListener(this));
		callbacks.add(new MsgRecordListErrorListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getText(serviceId, UrlConstants.encodedKeyF);
		RequestPacker packer = new RequestPacker((byte) 0, serviceId, this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		NullSafeMap params = new NullSafeMap();
		params.putSafe("FriendUin", friendUin);
		params.putSafe("PageNo", String.valueOf(pagination.getPageIndex()));
		params.putSafe("PageSize", String.valueOf(pagination.getPageSize()));
		requestId = NetworkFacade.sendRequestWithBytes(url, packer.pack(params), responseData, callbacks, this.context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
