/*
 * Sends the given pay password as a request of type 101: it stores the password, context and
 * callback, wires the three pay-password listeners into a new callback group, packs the password
 * as the only parameter and keeps the response buffer under the returned id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PayPasswordRequest2 extends BaseRequest {
	private String payPassword;

	public final int requestPayPassword(String payPassword, Context context,
			ResponseHandler callback1) {

		this.payPassword = payPassword;
		this.context = context;
		this.callback = callback1;
		dispatcher = new CallbackGroup();
		dispatcher.addCompleteListener(new PayPasswordDoneListener(this));
		dispatcher.addProgressListener(new PayPasswordFailListener(this));
		dispatcher.addErrorListener(new PayPasswordErrorListener(this));

		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getInstance().getText(101,
				UrlConstants.encodedKeyB);
		// The packer gets 2 as its first argument here rather than 0.
		RequestPacker packer = new RequestPacker((byte) 2,
				(short) 101, this.context);

		Logger.info("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		params.putSafe("PayPassword", this.payPassword);

		this.requestId = NetworkFacade.sendRequestWithBytes(url,
				packer.pack(params), responseData, dispatcher, this.context);
		// The done listener fetches and removes this buffer by request id.
		pendingRequests.put(requestId, responseData);

		return this.requestId;
	}

	int requestId;

	ResponseParser response;

	CallbackGroup dispatcher;

	HashMap pendingRequests = new HashMap();
}
