package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * Asks for the numbers of new messages and new system messages (service 411). The caller gets an
 * int[2]: messages first, then system messages.
 */
public final class MsgCountRequest extends BaseRequest {
	int requestId;
	ResponseParser response;
	CallbackGroup callbacks;
	HashMap pendingRequests = new HashMap();
	private final short serviceId = 411;

	/** A missing or blank count is 0. */
	private static int parseCount(String value) {
		return value == null || value.trim().equals("") ? 0 : Integer.parseInt(value.trim());
	}

	static void handleResponse(MsgCountRequest request, int id) {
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
			request.dispatchResult(request.response, -3, null);
			return;
		}
		request.response = new ResponseParser(data.getData());
		if (!request.response.isValid()) {
			Logger.error(request.tag, "Invalid data!", request.context);
			request.dispatchResult(request.response, -3, null);
			return;
		}
		int code = request.response.getResultCode();
		switch (code) {
		case 0:
			Logger.info(request.tag, "success request data!", request.context);
			int[] counts = new int[2];
			try {
				counts[0] = parseCount(request.response.getValue("MsgCount"));
				counts[1] = parseCount(request.response.getValue("SysMsgCount"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			request.dispatchResult(request.response, code, counts);
			break;
		case 2:
			// Code 2 clears the login state and session.
			Logger.error(request.tag, "this error code is " + code, request.context);
			PlatformState.loggedIn = false;
			PlatformState.sessionId = null;
			request.dispatchResult(request.response, code, null);
			break;
		default:
			Logger.error(request.tag, "this error code is " + code, request.context);
			request.dispatchResult(request.response, code, null);
			break;
		}
	}

	public final int requestMsgCount(Context context, ResponseHandler handler) {
		this.context = context;
		this.callback = handler;
		callbacks = new CallbackGroup();
		callbacks.add(new MsgCountCompleteListener(this));
		callbacks.add(new MsgCountProgressListener(this));
		callbacks.add(new MsgCountErrorListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getText(serviceId, UrlConstants.encodedKeyF);
		RequestPacker packer = new RequestPacker((byte) 0, serviceId, this.context);
		requestId = NetworkFacade.sendRequestWithBytes(url, packer.pack(), responseData, callbacks, this.context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
