/*
 * Asks the billing server for the details of one product by its id. requestProductInfo registers
 * success, progress and error listeners, packs ProductId under command 610, and files the reply
 * buffer by request id for ProductInfoSuccessListener. parseFeeInfo is shared with that listener
 * to read the charge channel and the auto-renew flag from a FeeInfo object.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ChannelType;
import com.nd.commplatform.entry.NdFeeInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求游戏内商品信息
 */
public final class ProductInfoRequest extends BaseRequest {

	/**
	 * Used both as the service id for the address lookup and as the command id in the packed
	 * request.
	 */
	private final short commandId = 610;
	int requestId;
	CallbackGroup requestManager;
	HashMap pendingRequests = new HashMap();
	ResponseParser response;
	private String productId;

	/**
	 * Money "1" selects ChannelType.CUSTOM; blank, "0" or any other value falls back to BEAN91. A
	 * missing Money key throws JSONException before anything is set, while a missing Limited key
	 * throws after the fee type is already set. Any non-zero Limited, such as 3, turns auto-renew
	 * on.
	 */
	static void parseFeeInfo(NdFeeInfo feeInfo, JSONObject jsonObject)
			throws JSONException {
		String money = jsonObject.getString("Money");
		ChannelType channelType;

		if ((money == null) || (money.trim().equals("".trim()))
				|| (money.equals("0"))) {
			channelType = ChannelType.BEAN91;
		} else if (money.equals("1")) {
			channelType = ChannelType.CUSTOM;
		} else {
			channelType = ChannelType.BEAN91;
		}

		feeInfo.setFeeType(channelType);
		int limited = jsonObject.getInt("Limited");
		feeInfo.setAutoRenew(limited != 0);
	}

	/**
	 * 向计费中心请求，获取的商品信息
	 * 
	 * @param productId
	 *            商品Id
	 * @param context
	 *            请求关联的上下文环境
	 * @param callback
	 *            请求完成后的回调函数
	 * @return 返回执行的请求id
	 */
	public final int requestProductInfo(String productId, Context context,
			ResponseHandler callback) {
		this.context = context;
		this.callback = callback;
		this.productId = productId;

		this.requestManager = new CallbackGroup();
		requestManager.add(new ProductInfoSuccessListener(this));
		requestManager.add(new ProductInfoErrorListener(this));
		requestManager.add(new ProductInfoFailureListener(this));

		Logger.info(this.tag, "begin request data!", context);

		ResponseData response = new ResponseData();
		NetworkFacade networkFacade = NetworkFacade.getInstance();
		AdrsCache adrsCache = AdrsCache.getInstance();

		/*
		 * 获取服务地址
		 */
		short serviceId = this.commandId;
		String encodedKey = UrlConstants.encodedKeyJ;
		String url = adrsCache.getText(serviceId, encodedKey);

		RequestPacker requestPacker = new RequestPacker(
				(byte) 0, this.commandId, this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		HashMap params = new HashMap();
		params.put("ProductId", this.productId);

		byte[] sendData = requestPacker.pack(params);
		this.requestId = networkFacade.sendRequestWithBytes(url, sendData,
				response, requestManager, this.context);
		this.pendingRequests.put(requestId, response);
		return this.requestId;
	}

}
