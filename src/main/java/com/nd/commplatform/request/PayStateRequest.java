/*
 * Starts a parameterless request of type 40: it stores the context and callback, wires the three
 * pay-state listeners into a new callback group, sends the packed request and keeps the response
 * buffer under the returned id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PayStateRequest extends BaseRequest {
	public final int requestPayState(Context context,
			ResponseHandler callback1) {

		this.context = context;
		this.callback = callback1;
		dispatcher = new CallbackGroup();
		dispatcher.addCompleteListener(new PayStateDoneListener(this));
		dispatcher.addProgressListener(new PayStateFailListener(this));
		dispatcher.addErrorListener(new PayStateErrorListener(this));

		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getInstance().getText(this.requestType,
				UrlConstants.encodedKeyA);

		RequestPacker packer = new RequestPacker((byte) 0,
				this.requestType, this.context);

		this.requestId = NetworkFacade.sendRequestWithBytes(url,
				packer.pack(), responseData, dispatcher, this.context);

		// The done listener fetches and removes this buffer by request id, then reads only the
		// result code.
		pendingRequests.put(requestId, responseData);

		return this.requestId;
	}

	private final short requestType = 40;
	int requestId;

	ResponseParser response;

	CallbackGroup dispatcher;

	HashMap pendingRequests = new HashMap();
}
