/*
 * Asks the billing server for one page of products, filtered by application, category, fee type
 * and package. requestProductList stores the arguments and registers success, progress and error
 * listeners. It packs the arguments as string parameters under command 603 and files the reply
 * buffer by request id for ProductListSuccessListener. parseFeeInfo reads the charge channel and
 * the auto-renew flag from one product's FeeInfo object.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ChannelType;
import com.nd.commplatform.entry.NdFeeInfo;
import com.nd.commplatform.entry.NdPagination;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求游戏内商品列表
 */
public final class ProductListRequest extends BaseRequest {
	/**
	 * Used both as the service id for the address lookup and as the command id in the packed
	 * request.
	 */
	private final short commandId = 603;

	private int appId;
	private String cateId;
	private int feeType;
	private int packageId;
	/**
	 * Kept after the send so the success listener can copy it into the paged result.
	 */
	NdPagination pagination;

	int requestId;
	HashMap pendingRequests = new HashMap();
	CallbackGroup requestManager;
	ResponseParser response;

	/**
	 * Money "1" gives ChannelType.CUSTOM, and every other value, blank included, gives BEAN91. A
	 * non-zero Limited sets auto-renew. A missing Money key throws before anything is set; a
	 * missing Limited key throws after the fee type is set.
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
	 * 向计费中心请求，获取商品列表
	 * 
	 * @param appId
	 *            应用Id
	 * @param cateId
	 *            商品分类Id
	 * @param feeType
	 *            商品计费类型
	 * @param packageId
	 *            月租包编号
	 * @param pagination
	 *            分页查询相关信息
	 * @param context
	 *            请求关联的上下文环境
	 * @param callback
	 *            请求完成后的回调函数
	 * @return 返回执行的请求id
	 */
	public final int requestProductList(int appId, String cateId, int feeType,
			int packageId, NdPagination pagination, Context context,
			ResponseHandler callback) {
		this.context = context;
		this.callback = callback;
		this.appId = appId;
		this.cateId = cateId;
		this.feeType = feeType;
		this.packageId = packageId;
		this.pagination = pagination;

		this.requestManager = new CallbackGroup();
		requestManager.add(new ProductListSuccessListener(this));
		requestManager.add(new ProductListErrorListener(this));
		requestManager.add(new ProductListFailureListener(this));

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
		params.put("AppId", String.valueOf(this.appId));
		// CateId is sent only when given; every numeric argument is sent as a decimal string.
		if (this.cateId != null) {
			params.put("CateId", this.cateId);
		}
		params.put("FeeType", String.valueOf(this.feeType));
		// pagination is dereferenced here, so a null value throws before anything is sent. Its
		// page index and size become PageNo and PageSize.
		params.put("PageNo", String.valueOf(this.pagination.getPageIndex()));
		params.put("PageSize", String.valueOf(this.pagination.getPageSize()));
		params.put("PackageId", String.valueOf(this.packageId));

		byte[] sendData = requestPacker.pack(params);
		this.requestId = networkFacade.sendRequestWithBytes(url, sendData,
				response, requestManager, this.context);
		// The reply buffer is filed under the returned id for the success listener to take back
		// out.
		this.pendingRequests.put(requestId, response);
		return this.requestId;
	}

}
