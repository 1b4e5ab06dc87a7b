/*
 * Sends a phone-binding status query with no parameters: protocol 0x07 picks the URL from
 * AdrsCache with key A. The packer is built with type byte 0 and packs no map. The returned id,
 * kept in requestId and pendingRequests, is what the three phone-binding listeners match.
 */
package com.nd.commplatform.request;

import android.content.Context;

import java.util.HashMap;

import com.nd.commplatform.ResponseHandler;

public final class PhoneBindStatusRequest extends BaseRequest {

	private final short protocolId = 0x07;
	int requestId;
	ResponseParser response;
	CallbackGroup requestTask;
    HashMap pendingRequests = new HashMap();

	public final int requestPhoneBindStatus(Context context,
			ResponseHandler callback) {
		this.context = context;
		this.callback = callback;
		requestTask = new CallbackGroup();
		requestTask.add(new PhoneBindStatusCompleteListener(this));
		requestTask.add(new PhoneBindStatusErrorListener(this));
		requestTask.add(new PhoneBindStatusFailureListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
        String url = AdrsCache.getText(protocolId,
                UrlConstants.encodedKeyA);
		// This request uses type byte 0, where the other requests here use 2.
		RequestPacker requestPacker = new RequestPacker((byte) 0, protocolId,
				this.context);
		byte[] requestBody = requestPacker.pack();
		requestId = NetworkFacade.sendRequestWithBytes(url, requestBody,
				responseData, requestTask, this.context);
        pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
