/*
 * Requests one page of users for a third-party platform. requestThirdPlatformUsers keeps the
 * pagination and account type, registers three listeners, packs AccountType, PageNo and PageSize
 * for the fixed command, sends them, and stores the ResponseData under the returned id.
 * ThirdPlatformUserListCompleteListener later reads that entry and returns the kept pagination
 * along with the results.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;

import java.util.HashMap;

/**
 * 第三方平台用户列表
 *  
 */
public final class ThirdPlatformUserListRequest extends BaseRequest {
	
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
	 * 分页信息
	 */
	NdPagination pagination;

	/**
	 * Kept from the last call and sent as AccountType in decimal text.
	 */
	private int accountType;
	
	/**
	 * 第三方平台用户列表协议号
	 */
	private final short command = 24;

	/**
	 * 构造函数，所有协议内容初始化
	 */
	public ThirdPlatformUserListRequest() {
		pendingRequests = new HashMap();
	}

	/**
	 * 请求第三方平台用户列表
	 * 
	 */
	public final int requestThirdPlatformUsers(NdPagination pagination, int accountType, Context context,
			ResponseHandler callback) {
		this.accountType = accountType;
		// Must not be null, because its page index and size are read below and the completion
		// listener reuses it.
		this.pagination = pagination;
		this.context = context;
		this.callback = callback;
		callbacks = new CallbackGroup();
		callbacks.addCompleteListener(new ThirdPlatformUserListCompleteListener(this));
		callbacks.addProgressListener(new ThirdPlatformUserListErrorListener(this));
		callbacks.addErrorListener(new ThirdPlatformUserListFailureListener(this));
		Logger.debug(tag, "begin request data!", context);
		ResponseData data = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		String url = AdrsCache.getText(command, UrlConstants.encodedKeyA);
		RequestPacker packer = new RequestPacker((byte) 0, command, this.context);
		Logger.debug("TAG", "Set request parameters!", this.context);
		NullSafeMap strHashMap = new NullSafeMap();

		// Numbers are sent as decimal strings, so a page index of 2 and a size of 20 become "2"
		// and "20".
		strHashMap.putSafe("AccountType", String.valueOf(this.accountType));
		strHashMap.putSafe("PageNo",
				String.valueOf(this.pagination.getPageIndex()));
		strHashMap.putSafe("PageSize",
				String.valueOf(this.pagination.getPageSize()));

		byte[] content = packer.pack(strHashMap);
		requestId = NetworkFacade.sendRequestWithBytes(url, content, data,
				callbacks, this.context);
		pendingRequests.put(requestId, data);
		return requestId;
	}
}
