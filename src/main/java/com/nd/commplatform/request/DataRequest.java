/*
 * Sends one packed request through the network facade and keeps its response holder keyed by
 * request id. When the request finishes, onRequestFinished parses the bytes and reports a result
 * code to the callback. send must run first, because it sets the context, callback, request id and
 * callback group that onRequestFinished later detaches. A missing, empty or invalid body is
 * reported as -3.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class DataRequest extends BaseRequest {

	ResponseParser response;

	int requestId;
	
	CallbackGroup requestQueue;
	
	/**
	 * Maps a request id to the ResponseData holder passed to the network call; send adds the entry
	 * and onRequestFinished reads it.
	 */
	HashMap pending = new HashMap(); 
	
	private final short version = 100;

	public DataRequest() {
	}

	// 处理请求返回的数据并通知回调
	static void onRequestFinished(DataRequest request, int reqId) {
		ResponseData data = (ResponseData) request.pending.get(reqId);
		try {
			NetworkFacade service = NetworkFacade.getInstance();
			service.detachCallback(request.requestId, request.requestQueue);
			request.pending.remove(Integer.valueOf(request.requestId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (data.getData() != null && data.getData().length != 0) {
			request.response = new ResponseParser(data.getData());
			if (!request.response.isValid()) {
				Logger.error(request.tag, "Invalid data!", request.context);
				request.dispatchResult(request.response, -3, null);
			} else {
				int errorCode = request.response.getResultCode();
				switch (errorCode) {
					case 0:
						Logger.info(request.tag, "success request data!", request.context);
						break;
					case 2:
						// 清除登录状态
						Logger.error(request.tag, "this error code is " + errorCode, request.context);
						// Result code 2 also clears the shared login flag and session id before
						// the callback runs.
						PlatformState.loggedIn = false;
						PlatformState.sessionId = null;
						break;
					default:
						Logger.error(request.tag, "this error code is " + errorCode, request.context);
						break;
				}
				request.dispatchResult(request.response, errorCode, null);
			}
		} else {
			request.dispatchResult(request.response, -3, null);
		}
	}

	public final int send(Context context, ResponseHandler callback) {
		this.context = context;
		this.callback = callback;

		requestQueue = new CallbackGroup();
		requestQueue.add(new ListenerAdapter(this));
		requestQueue.add(new StateChangeListener(this));
		requestQueue.add(new PaymentEventListener(this));

		Logger.info(tag, "begin request data!", this.context);
		ResponseData response = new ResponseData();

		RequestPacker packer = new RequestPacker((byte) 0, version, this.context);

		NetworkFacade service = NetworkFacade.getInstance();

		int reqId = service.sendRequestWithBytes(AdrsCache.getInstance().getText(version, UrlConstants.encodedKeyA), packer.pack(), response,
				requestQueue, this.context);

		// Kept both in the field and as the map key so onRequestFinished can find the holder
		// again.
		requestId = reqId;
		pending.put(reqId, response);
		
		return reqId;
	}
}
