package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;

import java.util.HashMap;

/**
 * 获取自己指定游戏成就列表
 */
public final class AchievementListRequest extends BaseRequest
{
	/**
	 * Command id shared by URL lookup and request packing.
	 */
	private final short commandId = 511;
	
	/**
	 * 请求参数
	 */
	private int appId;
	NdPagination pagination;
	private String uin;
	
	/**
	 * 响应句柄
	 */
	int requestId;
	/**
	 * 响应解析对像
	 */
	ResponseParser response;
	
	/**
	 * 响应监听器组
	 */
	CallbackGroup listeners;
	
	/**
	 * 待同步数据
	 */
	HashMap pending = new HashMap();
	
	public AchievementListRequest()
	{
	
	}
	
	/**
	 * The pagination must be non-null: its page index and size are read here, and it is returned
	 * with the result. Returns the request id; a later send replaces it.
	 */
	public final int send(NdPagination pagination, int appId, String uin, Context context, ResponseHandler callback)
	{
		this.appId = appId;
		this.pagination= pagination;
		this.uin = uin;
		super.context = context;
		super.callback = callback;
		
		listeners = new CallbackGroup();
		listeners.addCompleteListener(new AchievementListRequestCompleteListener(this));
		listeners.addProgressListener(new AchievementListErrorCodeListener(this));
		listeners.addErrorListener(new AchievementListResponseCodeListener(this));
		
		Logger.info(tag, "begin request data!", super.context);
		
		ResponseData responseData = new ResponseData();
		NetworkFacade networkFacade = NetworkFacade.getInstance();
		String url = AdrsCache.getText(commandId, UrlConstants.encodedKeyG);
		RequestPacker leageuyPacker = new RequestPacker((byte) 0, commandId, super.context);
		Logger.info("TAG", "Set request parameters!", super.context);
		
		NullSafeMap params = new NullSafeMap();
		params.putSafe("AppId", String.valueOf(appId));
		params.putSafe("Uin", uin);
		// Page number and size are sent as the decimal text of the pagination's values.
		params.putSafe("PageNo", String.valueOf(pagination.getPageIndex()));
		params.putSafe("PageSize", String.valueOf(pagination.getPageSize()));
		
		byte[] data = leageuyPacker.pack(params);
        requestId = networkFacade.sendRequestWithBytes(url, data, responseData, listeners, super.context);
		// Keyed by request id for the complete listener to retrieve.
		pending.put(requestId, responseData);	
		return requestId;
	}
}
