package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 用户标签数据
 */
public final class TagDataRequest extends BaseRequest
{
	/**
	 * Command id shared by URL lookup and request packing, so both target the same endpoint.
	 */
	private final short commandId = 451;
	
	/**
	 * 标签命令
	 */
	String commandTag;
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
	
	public TagDataRequest()
	{
	
	}
	
	/**
	 * Sends the tag command and returns the request id that the listeners match callbacks against.
	 * Each call replaces the stored id and listener group, so only the latest send is answered.
	 */
	public final int send(String commandTag, Context context, ResponseHandler callback)
	{
		this.commandTag = commandTag;
		super.context = context;
		super.callback = callback;
		
		listeners = new CallbackGroup();
		listeners.addCompleteListener(new TagDataRequestCompleteListener(this));
		listeners.addProgressListener(new TagDataErrorCodeListener(this));
		listeners.addErrorListener(new TagDataResponseCodeListener(this));
		
		Logger.info(tag, "begin request data!", super.context);
		
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getText(commandId, UrlConstants.encodedKeyF);
		RequestPacker leageuyPacker = new RequestPacker((byte) 0, commandId, super.context);
		Logger.info("TAG", "Set request parameters!", super.context);
		
		NullSafeMap params = new NullSafeMap();
		// The tag string is sent as given; the complete listener later splits it on "|" to decide
		// on a background load.
		params.putSafe("CommandTag", this.commandTag);
		byte[] data = leageuyPacker.pack(params);
		requestId = NetworkFacade.sendRequestWithBytes(url, data, responseData, listeners, super.context);
		// The response buffer is keyed by request id so the complete listener can retrieve it.
		pending.put(requestId, responseData);
		
		return requestId;
	}
}
