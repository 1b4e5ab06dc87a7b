/*
 * Requests a page of strangers for an app as service 332 and holds the state its listeners read:
 * request id, reply buffer, parsed response and the caller's pagination. requestStrangerList
 * stores the app id and pagination, wires finish, progress and error listeners into a callback
 * group, packs AppId, PageNo and PageSize, and maps the returned id to its reply buffer.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;

import java.util.HashMap;

public final class StrangerListRequest extends BaseRequest {
	int requestId;
	HashMap pendingRequests = new HashMap();
	ResponseParser response;
	private NdPagination pagination;
	private final short serviceId = (short)332;
	private String appId;
	CallbackGroup callbacks;
	
	/**
	 * Returns an empty page that shares the caller's pagination object; it is used on every
	 * failure path and filled in on success.
	 */
	final PagedResult buildResult() {
		PagedResult ndPageResult = new PagedResult();
		ndPageResult.setPagination(pagination);
		return ndPageResult;
	}
	
	public final int requestStrangerList(String string, NdPagination ndPagination, Context context, ResponseHandler callback) {
	    
	    super.context = context;
	    super.callback = callback;
	    
		appId = string;
		pagination = ndPagination;
			
		callbacks = new CallbackGroup();
		
		callbacks.addCompleteListener(new RequestFinishListener(this));
		callbacks.addProgressListener(new RequestErrorListener(this));
		callbacks.addErrorListener(new RequestFailListener(this));

		Logger.debug(tag, "begin request data!", context);

		ResponseData responseData = new ResponseData();
		String encodedKey = AdrsCache.getInstance().getText(332, UrlConstants.encodedKeyE);
		RequestPacker requestPacker = new RequestPacker((byte) 0, (short) 332, context);
		Logger.debug("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		params.putSafe("AppId", appId);
		// The pagination passed in must be non-null, as its index and size are read here.
		params.putSafe("PageNo", String.valueOf(pagination.getPageIndex()));
		params.putSafe("PageSize", String.valueOf(pagination.getPageSize()));
		requestId = NetworkFacade.getInstance().sendRequestWithBytes(encodedKey, requestPacker.pack(params), responseData, callbacks, context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}

}
