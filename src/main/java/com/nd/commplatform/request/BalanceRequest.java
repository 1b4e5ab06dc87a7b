/*
 * Starts a balance query: it stores the context and callback, builds a callback group with the
 * three balance listeners, packs a parameterless request of type 103, sends it and keeps the
 * response buffer under the returned id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class BalanceRequest extends BaseRequest {
	public final int requestBalance(Context context, ResponseHandler callback1) {

		this.context = context;
		this.callback = callback1;
		dispatcher = new CallbackGroup();
		dispatcher.addCompleteListener(new BalanceDoneListener(this));
		dispatcher.addProgressListener(new BalanceFailListener(this));
		dispatcher.addErrorListener(new BalanceErrorListener(this));

		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getInstance().getText(103,
				UrlConstants.encodedKeyB);

		RequestPacker packer = new RequestPacker((byte) 0,
				(short) 103, this.context);

		this.requestId = NetworkFacade.sendRequestWithBytes(url,
				packer.pack(), responseData, dispatcher, this.context);

		// The done listener looks this buffer up by request id and removes it once handled.
		pendingRequests.put(requestId, responseData);

		return this.requestId;
	}

	int requestId;

	ResponseParser response;

	CallbackGroup dispatcher;

	HashMap pendingRequests = new HashMap();
}
