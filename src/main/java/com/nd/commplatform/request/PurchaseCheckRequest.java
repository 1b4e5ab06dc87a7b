/*
 * Asks the server whether a given quantity of a product may be bought. requestPurchaseCheck stores
 * the arguments and registers success, progress and error listeners. It packs AppId, ProductId and
 * BuyCount under command 604, files the reply buffer by request id for
 * PurchaseCheckSuccessListener, and returns that id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 向服务器请求购买商品校验是否能购买
 */
public final class PurchaseCheckRequest extends BaseRequest {

	/**
	 * Serves both as the service id for the address lookup and as the command id in the packed
	 * request.
	 */
	private final short commandId = 604;

	private int appId;
	private String productId;
	private int buyCount;
	private String extParam;

	int requestId;
	HashMap pendingRequests = new HashMap();
	CallbackGroup requestManager;
	ResponseParser response;

	/**
	 * 向服务器请求购买商品校验是否可以购买
	 * 
	 * @param appId
	 *            应用编号
	 * @param productId
	 *            商品编号
	 * @param buyCount
	 *            购买数量
	 * @param context
	 *            请求关联的上下文环境
	 * @param callback
	 *            请求完成后的回调函数
	 * @return 返回执行的请求id
	 */
	public final int requestPurchaseCheck(int appId, String productId,
			int buyCount, Context context, ResponseHandler callback) {
		this.context = context;
		this.callback = callback;
		this.appId = appId;
		this.productId = productId;
		this.buyCount = buyCount;
		this.extParam = null;

		this.requestManager = new CallbackGroup();
		requestManager.add(new PurchaseCheckSuccessListener(this));
		requestManager.add(new PurchaseCheckErrorListener(this));
		requestManager.add(new PurchaseCheckFailureListener(this));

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
				(byte) 2, this.commandId,
				this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		HashMap params = new HashMap();
		// Numbers are sent as decimal strings; a buy count of 3, for example, becomes "3".
		params.put("AppId", String.valueOf(this.appId));
		params.put("ProductId", this.productId);
		params.put("BuyCount", String.valueOf(buyCount));
		if (extParam != null) {
			params.put("ExtParam", this.extParam);
		}

		byte[] sendData = requestPacker.pack(params);
		this.requestId = networkFacade.sendRequestWithBytes(url, sendData,
				response, requestManager, this.context);
		// The buffer stays in pendingRequests until the success listener takes it out.
		this.pendingRequests.put(requestId, response);
		return this.requestId;
	}

}
