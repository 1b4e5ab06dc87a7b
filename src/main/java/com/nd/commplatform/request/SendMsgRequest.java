package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * Sends a text message to one user (service 401). Only the result code comes back.
 */
public final class SendMsgRequest extends BaseRequest {
	int requestId;
	ResponseParser response;
	CallbackGroup callbacks;
	HashMap pendingRequests = new HashMap();
	private final short serviceId = 401;

	static void handleResponse(SendMsgRequest request, int id) {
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
		if (code == 0) {
			Logger.info(request.tag, "success request data!", request.context);
		} else {
			Logger.error(request.tag, "this error code is " + code, request.context);
			// Code 2 clears the login state and session.
			if (code == 2) {
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
			}
		}
		request.dispatchResult(request.response, code, null);
	}

	public final int sendMessage(String friendUin, String content, Context context, ResponseHandler handler) {
		this.context = context;
		this.callback = handler;
		callbacks = new CallbackGroup();
		callbacks.add(new SendMsgCompleteListener(this));
		callbacks.add(new SendMsgProgressListener(this));
		callbacks.add(new SendMsgErrorListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getText(serviceId, UrlConstants.encodedKeyF);
		RequestPacker packer = new RequestPacker((byte) 0, serviceId, this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		NullSafeMap params = new NullSafeMap();
		params.putSafe("FriendUin", friendUin);
		params.putSafe("Content", content);
		requestId = NetworkFacade.sendRequestWithBytes(url, packer.pack(params), responseData, callbacks, this.context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
