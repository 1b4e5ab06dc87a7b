/*
 * Starts the bind-check request (type 55) and holds the state that its three listeners read back.
 * startRequest puts a complete, a progress and an error listener in one CallbackGroup, sends the
 * packed request, and records the returned id with its empty ResponseData. The listeners compare
 * incoming ids against requestId. On completion they read the bytes stored in pendingRequests and
 * keep the parsed result in response.
 */
package com.nd.commplatform.request;

import android.content.Context;
import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 检测绑定信息
 */
public final class BindCheckRequest extends BaseRequest {
	private final short requestType = 55;
	CallbackGroup callbackGroup;
	HashMap pendingRequests = new HashMap();
	ResponseParser response;
	int requestId;

	public final int startRequest(Context context, ResponseHandler c) {
		this.context = context;
		callback = c;
		callbackGroup = new CallbackGroup();

		CompleteListener cc = new BindCheckResponseCallback(this);
		callbackGroup.addCompleteListener(cc);
		ProgressListener progressCallback = new BindCheckErrorCallbackA(this);
		callbackGroup.addProgressListener(progressCallback);
		ErrorListener errorHandler = new BindCheckErrorCallbackB(this);
		callbackGroup.addErrorListener(errorHandler);

		Logger.debug(tag, "begin request data!", context);

		ResponseData responseData = new ResponseData();
		NetworkFacade networkFacade = NetworkFacade.getInstance();
		AdrsCache serviceCache = AdrsCache.getInstance();
		String requestUrl = serviceCache.getText((short) requestType,
				UrlConstants.encodedKeyA);
		requestId = networkFacade.sendRequestWithBytes(requestUrl,
				(new RequestPacker((byte) 0, requestType, this.context)).pack(),
				responseData, callbackGroup, this.context);
		// The completion listener fetches the response buffer from this map by the same id.
		pendingRequests.put(requestId, responseData);
		return requestId;
	}

	/**
	 * Default constructor
	 */
	public BindCheckRequest() {
	}
}
