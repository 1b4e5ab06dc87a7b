/*
 * Sends command 309 to fetch one page of strangers. It registers complete, progress and error
 * listeners that share this object's requestId, response and pendingRequests. requestStrangerList
 * has to run first so that those fields and the stored pagination exist when a callback fires.
 * buildResult then wraps that pagination in a fresh PagedResult for every dispatch.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;

import java.util.HashMap;

public final class StrangerListRequest2 extends BaseRequest{
	
    public StrangerListRequest2() { 
    	super(); 
    	commandId = (short)309;
    }
    
    int requestId;
    
    ResponseParser response;
    
    private final short commandId;
    
    CallbackGroup requestTask;
    
    HashMap pendingRequests = new HashMap();
    
    private NdPagination pagination;
	/**
	 * Each call returns a new object, so a listener can fill in items and index without touching
	 * another result.
	 */
	final PagedResult buildResult() {
		PagedResult result = new PagedResult();
		result.setPagination(pagination);
		return result;
	}
	

	/**
	 * 陌生人列表
	 */
	public final int requestStrangerList(NdPagination pagination,
			Context context, ResponseHandler callback) {
		this.pagination = pagination;
		this.context = context;
		super.callback = callback;
        this.requestTask = new CallbackGroup();
        this.requestTask.add(new StrangerListCompleteListener(this));
        this.requestTask.add(new StrangerListProgressListener(this));
        this.requestTask.add(new StrangerListErrorListener(this));
        Logger.info(super.tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
        String url = AdrsCache.getInstance().getText(commandId, UrlConstants.encodedKeyE);
        RequestPacker messager = new RequestPacker((byte)0, commandId, context);
        Logger.info("TAG", "Set request parameters!", context);
        NullSafeMap params = new NullSafeMap();
        // Only page index and size are sent; a null pagination throws here before any send.
        params.putSafe("PageNo", String.valueOf(this.pagination.getPageIndex()));
        params.putSafe("PageSize", String.valueOf(this.pagination.getPageSize()));
        byte[] packedData = messager.pack(params);   
        this.requestId = NetworkFacade.sendRequestWithBytes(url, packedData, responseData, this.requestTask, context);
        // Keyed by the boxed id, which StrangerListCompleteListener uses to find and then remove
        // this buffer.
        this.pendingRequests.put(Integer.valueOf(this.requestId), responseData);
        return requestId;
	}
}
