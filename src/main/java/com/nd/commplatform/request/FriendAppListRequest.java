/*
 * Sends a request for a friend's app list as service 331 and keeps the state its three listeners
 * read back: request id, reply buffer, parsed response and the caller's pagination.
 * requestFriendApps stores the uin and pagination, builds the callback group, packs FriendUin,
 * PageNo and PageSize, and maps the returned id to its buffer.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;

import java.util.HashMap;

public final class FriendAppListRequest extends BaseRequest {
	int requestId;
    HashMap pendingRequests = new HashMap();
	ResponseParser response;
	private NdPagination pagination;
	private String friendUin;
	private final short serviceId = (short) 331;
	CallbackGroup callbacks;
	
	/**
	 * Builds an empty page holding the caller's pagination object itself; it is used for every
	 * failure reply and as the base of the success reply.
	 */
	final PagedResult buildResult() {
		PagedResult pageResult = new PagedResult();
		pageResult.setPagination(pagination);
		return pageResult;
	}

	public final int requestFriendApps(String string, NdPagination pagination, Context context, ResponseHandler callback) {
	    
	    super.context = context;
	    super.callback = callback;
	    
		friendUin = string;
		this.pagination = pagination;
			
		callbacks = new CallbackGroup();
		callbacks.addCompleteListener(new FriendAppFinishListener(this));
		callbacks.addProgressListener(new FriendAppErrorListener(this));
		callbacks.addErrorListener(new FriendAppFailListener(this));

		Logger.debug(tag, "begin request data!", context);
		
		ResponseData responseData = new ResponseData();
		String encodedKey = AdrsCache.getInstance().getText(331, UrlConstants.encodedKeyE);
		RequestPacker requestPacker = new RequestPacker((byte) 0, (short)331,context);
		Logger.debug("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		params.putSafe("FriendUin", friendUin);
		// The pagination must be non-null here, since its page index and size are read directly.
		params.putSafe("PageNo", String.valueOf(pagination.getPageIndex()));
		params.putSafe("PageSize", String.valueOf(pagination.getPageSize()));
		requestId = NetworkFacade.getInstance().sendRequestWithBytes(encodedKey, requestPacker.pack(params), responseData, callbacks, context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}

}
