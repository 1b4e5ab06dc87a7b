/*
 * Sends a channel-info request with goods and order parameters; protocol 104 selects the URL from
 * AdrsCache with key B. It wires three listeners that share this object's requestId, response and
 * pendingRequests. requestChannelInfo must run first, because it sets the fields the listeners
 * read, and storeResultCode keys its entry by the goods id saved there.
 */
package com.nd.commplatform.request;

import android.content.Context;

import java.util.HashMap;

import com.nd.commplatform.ResponseHandler;

public final class ChannelInfoRequest extends BaseRequest {

	private String goodsId;
	private String count;
	private String totalFee;
	private String orderSerial;
	private String terminalId;
	private String privateInfo;
	private String isTest;
	
	int requestId;
	ResponseParser response;
	CallbackGroup requestTask;
    /**
     * Maps each issued request id, boxed as an Integer, to the ResponseData the network layer
     * fills; the complete listener removes the entry.
     */
    HashMap pendingRequests = new HashMap();

    /**
     * Keeps one mapped result string per goods id in the shared PlatformState.extraParams,
     * creating the map on first use; a later result for the same goods id replaces the earlier
     * one.
     */
    final void storeResultCode(int resultCode) {
        if (PlatformState.extraParams == null) {
            PlatformState.extraParams = new HashMap();
        }

        PlatformState.extraParams.put(goodsId, String.valueOf(ErrorCodeMapper.map(resultCode)));
    }

	public final int requestChannelInfo(String goodsId, String count,
			String totalFee, String orderSerial, String terminalId,
			String privateInfo, String isTest, Context context,
			ResponseHandler callback) {
		this.goodsId = goodsId;
		this.count = count;
		this.totalFee = totalFee;
		this.orderSerial = orderSerial;
		this.terminalId = terminalId;
		this.privateInfo = privateInfo;
		this.isTest = isTest;
		this.context = context;
		this.callback = callback;
		// A fresh CallbackGroup is made per call, so detachCallback in the complete listener
		// removes only this call's listeners.
		requestTask = new CallbackGroup();
		requestTask.add(new ChannelInfoCompleteListener(this));
		requestTask.add(new ChannelInfoErrorListener(this));
		requestTask.add(new ChannelInfoFailureListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
        String url = AdrsCache.getText(104,
                UrlConstants.encodedKeyB);
		RequestPacker requestPacker = new RequestPacker(
				(byte) 2, (short) 104, this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		NullSafeMap nullSafeMap = new NullSafeMap();
		nullSafeMap.putSafe(DeviceInfo
				.decode("BC9090B08D9B9A8DAC9A8D969E93"), this.goodsId);
		nullSafeMap.putSafe(DeviceInfo.decode("AF8D909B8A9C8BB69B"),
				this.count);
		nullSafeMap.putSafe(DeviceInfo
				.decode("AF8D909B8A9C8BB19E929A"), this.totalFee);
		nullSafeMap.putSafe(DeviceInfo
				.decode("AF8D909B8A9C8BAF8D969C9A"), this.orderSerial);
		nullSafeMap.putSafe(DeviceInfo
				.decode("AF8D909B8A9C8BB08D9896919E93AF8D969C9A"),
				this.terminalId);
		nullSafeMap.putSafe(DeviceInfo
				.decode("AF8D909B8A9C8BBC908A918B"), this.privateInfo);
		nullSafeMap.putSafe(DeviceInfo
				.decode("AF9E86BB9A8C9C8D968F8B969091"), this.isTest);
		byte[] requestBody = requestPacker
				.pack(nullSafeMap);
		// requestId is overwritten by each call, and the listeners compare against it, so only the
		// latest request's callbacks are acted on.
		requestId = NetworkFacade.sendRequestWithBytes(url, requestBody,
				responseData, requestTask, this.context);
        // The buffer is registered after sending, under the returned id that the complete listener
        // looks up.
        pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
