/*
 * Queries an order's status by serial number. Protocol 108 selects both the AdrsCache URL, with
 * key B, and the RequestPacker type. The three order-status listeners share requestId, response
 * and pendingRequests with this object.
 */
package com.nd.commplatform.request;

import android.content.Context;

import java.util.HashMap;

import com.nd.commplatform.ResponseHandler;

public final class OrderStatusRequest extends BaseRequest {

	private String orderSerial; // 订单号
	private short protocolId = 108;
	int requestId;
	ResponseParser response;
	CallbackGroup requestTask;
    HashMap pendingRequests = new HashMap();

	public final int requestOrderStatus(String orderSerial, Context context,
			ResponseHandler callback) {
		this.orderSerial = orderSerial;
		this.context = context;
		this.callback = callback;
		requestTask = new CallbackGroup();
		requestTask.add(new OrderStatusCompleteListener(this));
		requestTask.add(new OrderStatusErrorListener(this));
		requestTask.add(new OrderStatusFailureListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
        String url = AdrsCache.getText(protocolId,
                UrlConstants.encodedKeyB);
		RequestPacker requestPacker = new RequestPacker(
				(byte) 2, protocolId, this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		// A plain HashMap carries the single parameter, so a null serial is put as it is.
		HashMap hashMap = new HashMap();
		hashMap.put("CooOrderSerial", this.orderSerial);
		byte[] requestBody = requestPacker.pack(hashMap);
		requestId = NetworkFacade.sendRequestWithBytes(url, requestBody,
				responseData, requestTask, this.context);
        // The buffer is registered after sending, under the id the complete listener looks up.
        pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
