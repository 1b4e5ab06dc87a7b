/*
 * Requests the list of bound third-party accounts. requestBoundAccounts registers three listeners,
 * packs a request for the fixed command with no parameter map, sends it, and stores the
 * ResponseData under the returned id. BoundAccountListCompleteListener later reads and removes
 * that entry.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 已绑定的第三方账号列表
 *  
 *
 */
public final class BoundAccountListRequest extends BaseRequest {
	
	/**
	 * 请求号表
	 */
	HashMap pendingRequests;
	
	/**
	 * 当前请求号
	 */
	int requestId;
	
	/**
	 * 响应数据内容
	 */
	ResponseParser response;
	
	/**
	 * 协议请求回调集合
	 */
	CallbackGroup callbacks;
	
	/**
	 * 已绑定的第三方账号列表协议号
	 */
	private final short command;

	/**
	 * 构造函数，所有协议内容初始化
	 */
	public BoundAccountListRequest() {
		command = 38;
		pendingRequests = new HashMap();
	}
	
	/**
	 * 请求已绑定的第三方账号列表
	 */
	public final int requestBoundAccounts(Context context,
			ResponseHandler callback) {
		this.context = context;
		this.callback = callback;
		// A fresh group is made for each call. A later call replaces requestId, so the earlier
		// listeners drop their events.
		callbacks = new CallbackGroup();
		callbacks.addCompleteListener(new BoundAccountListCompleteListener(this));
		callbacks.addProgressListener(new BoundAccountListErrorListener(this));
		callbacks.addErrorListener(new BoundAccountListFailureListener(this));
		Logger.debug(tag, "begin request data!", context);
		ResponseData data = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		String url = AdrsCache.getText(command, UrlConstants.encodedKeyA);
		RequestPacker packer = new RequestPacker((byte) 0, command, this.context);
		// Unlike the sibling requests, pack is called here without a parameter map.
		byte[] content = packer.pack();
		requestId = NetworkFacade.sendRequestWithBytes(url, content, data,
				callbacks, this.context);
		pendingRequests.put(requestId, data);
		return requestId;
	}
}
