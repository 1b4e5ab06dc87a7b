/*
 * Sends command 303 to search users by keyword, one page at a time, and registers complete,
 * progress and error listeners that read this object's fields. requestUserSearch keeps the current
 * page and find type when it is given a page of zero or less or a blank find type. Those values
 * start as page 1 and find type "1". buildResult reports the page number and size that were
 * actually sent.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;

import java.util.HashMap;

public final class UserSearchRequest extends BaseRequest{
	
	private final short commandId;
    
    private String userName;
    
    private String findType;
    
    int requestId;
    
    CallbackGroup requestTask;
    
    ResponseParser response;
    
    private int pageNo;
    
    HashMap pendingRequests;
    
    private int pageSize;
    
	public UserSearchRequest() { 
		 super();
		 pendingRequests = new HashMap();
		 this.commandId = (short)303;
		 pageNo = 1;
		 findType = "1";
	}
	
	/**
	 * Unlike the other list requests, the pagination here is rebuilt from pageNo and pageSize on
	 * every call instead of being kept from the caller.
	 */
	final PagedResult buildResult() {
		PagedResult result = new PagedResult();
		NdPagination pagination = new NdPagination();
		pagination.setPageIndex(pageNo);
        pagination.setPageSize(pageSize);
        result.setPagination(pagination);
        return result;
	}
	/**
	 * 按关键字分页搜索用户
	 */
	public final int requestUserSearch(String keyWord,String findType, int pageNo, int pageSize,Context context, ResponseHandler callback) {
		// Example: a find type of "  " keeps the previous find type, while "2" replaces it.
		if ((findType != null) && (!findType.trim().equals("".trim()))) {
	    	this.findType = findType;
	    }
		this.userName = keyWord;
	    // A pageNo of 0 or below leaves the stored page unchanged. That is 1 unless an earlier
	    // call set it, while pageSize is always taken as given.
	    if (pageNo > 0) {
	    	this.pageNo = pageNo;
	    }
	    this.pageSize = pageSize;
	    this.context = context;
	    super.callback = callback;
	    this.requestTask = new CallbackGroup();
	    this.requestTask.add(new UserSearchCompleteListener(this));
	    this.requestTask.add(new UserSearchProgressListener(this));
	    this.requestTask.add(new UserSearchErrorListener(this));
	    Logger.info(super.tag, "begin request data!", context);
	    ResponseData responseData = new ResponseData();
	    NetworkFacade.getInstance();
	    String url = AdrsCache.getInstance().getText(commandId, UrlConstants.encodedKeyE);
	    RequestPacker messager = new RequestPacker((byte) 1,commandId, context);
	    Logger.info("TAG", "Set request parameters!", context);
	    NullSafeMap params = new NullSafeMap();
	    params.putSafe("UserName", this.userName);
	    params.putSafe("PageNo", String.valueOf(this.pageNo));
	    params.putSafe("PageSize", String.valueOf(this.pageSize));
	    params.putSafe("FindType", this.findType);
	    byte[] packedData = messager.pack(params);
	    this.requestId = NetworkFacade.sendRequestWithBytes(url,packedData, responseData, this.requestTask, context);
	    // Keyed by the boxed id, which UserSearchCompleteListener looks up and then removes.
	    this.pendingRequests.put(Integer.valueOf(this.requestId), responseData);
	    return requestId;
	}
}
