/*
 * Sends command 334 to fetch one page of the friend list filtered by an app id. It registers the
 * complete, progress and error listeners, which read this object's fields. buildResult gives each
 * listener a fresh PagedResult carrying the pagination passed to requestFriendList. Until that
 * call has run, the pagination field is null.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;

import java.util.HashMap;

public final class FriendListRequest3 extends BaseRequest{

	 public FriendListRequest3() { 
		 super(); 
		 this.commandId = (short)334;
	 }
	 
	 int requestId;
	    
	 ResponseParser response;
	    
	 private final short commandId;
	    
	 CallbackGroup requestTask;
	    
	 HashMap pendingRequests = new HashMap();
	    
    private NdPagination pagination;
    private String appId;
	/**
	 * Called on every dispatch, so each callback gets its own PagedResult; items and index are
	 * filled in only on success.
	 */
	final PagedResult buildResult() {
		PagedResult result = new PagedResult();
        result.setPagination(pagination);
        return result;
	}
	/**
	 * 按AppId分页获取第三方好友列表
	 */
	public final int requestFriendList(NdPagination pagination,String appId,Context context, ResponseHandler callback) {
		 this.pagination = pagination;
		 this.appId = appId;
		 this.context = context;
		 super.callback = callback;
		 this.requestTask = new CallbackGroup();
		 this.requestTask.add(new FriendListCompleteListener2(this));
		 this.requestTask.add(new FriendListProgressListener2(this));
		 this.requestTask.add(new FriendListErrorListener(this));
		 Logger.info(super.tag, "begin request data!", context);
		 ResponseData responseData = new ResponseData();
		 NetworkFacade.getInstance();
		 String url = AdrsCache.getInstance().getText(commandId, UrlConstants.encodedKeyE);
		 RequestPacker messager = new RequestPacker((byte)0, commandId, context);
		 Logger.info("TAG", "Set request parameters!", context);
		 NullSafeMap params = new NullSafeMap();
		 params.putSafe("AppId", this.appId);
		 // Page index and size are read from the pagination here, so a null pagination throws
		 // before anything is sent.
		 params.putSafe("PageNo", String.valueOf(this.pagination.getPageIndex()));
		 params.putSafe("PageSize", String.valueOf(this.pagination.getPageSize()));
		 byte[] packedData = messager.pack(params);
			   
			  
		 this.requestId = NetworkFacade.sendRequestWithBytes(url,packedData, responseData,this.requestTask, context);
	     // Keyed by the boxed id, which FriendListCompleteListener2 uses to find and then remove
	     // this buffer.
	     this.pendingRequests.put(Integer.valueOf(this.requestId), responseData);
	     return requestId;
	}
}
