package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;

import java.util.HashMap;

/**
 * A network request dispatcher that retrieves friend message history.
 */
public final class FriendMsgListRequest extends BaseRequest {

	/**
	 * Uin for the friend whose messages are being requested.
	 */
	String friendUin;

	/**
	 * Pagination parameters for the request.
	 */
	private NdPagination pagination;

	/**
	 * Track the current outbound request identifier.
	 */
	int requestId;

	/**
	 * Store the in-flight request metadata.
	 */
	HashMap pendingRequests = new HashMap();

	/**
	 * Response listener group.
	 */
	CallbackGroup listeners;

	/**
	 * Parsed response wrapper.
	 */
	ResponseParser response;

	/**
	 * Service identifier for the request packet.
	 */
	private final short serviceId = 402;

	/**
	 * Fields are set by request() and read by the listeners; only the latest request id is
	 * tracked.
	 */
	public FriendMsgListRequest() {
	}

	/**
	 * Create the paged result wrapper.
	 */
	final PagedResult createResult() {
		// Results always echo the caller's pagination, including on failure.
		PagedResult pagedResult = new PagedResult();
		pagedResult.setPagination(pagination);
		return pagedResult;
	}

	/**
	 * Send the friend message list request.
	 *
	 * @param friendUIN Friend Uin value.
	 * @param pages Pagination model.
	 * @param ctx Context instance.
	 * @param handler Response callback.
	 * @return Request ID.
	 */
	public final int request(String friendUIN, NdPagination pages, Context ctx, ResponseHandler handler) {
		// The friend Uin is kept because the response listener copies it into each parsed item.
		friendUin = friendUIN;
		pagination = pages;
		context = ctx;
		callback = handler;
		listeners = new CallbackGroup();
		listeners.add(new FriendMsgListResponseListener(this));
		listeners.add(new FriendMsgListStateListener(this));
		listeners.add(new FriendMsgListFailureListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		String endpoint = AdrsCache.getText(serviceId, UrlConstants.encodedKeyF);
		RequestPacker packet = new RequestPacker((byte) 0, (short) serviceId, context);
		Logger.info("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		// FriendUin is sent with the page index and size, all as strings.
		params.putSafe("FriendUin", friendUin);
		params.putSafe("PageNo", String.valueOf(pagination.getPageIndex()));
		params.putSafe("PageSize", String.valueOf(pagination.getPageSize()));
		// The returned id is the only one the listeners will accept; a newer call replaces it.
		requestId = NetworkFacade.sendRequestWithBytes(endpoint, packet.pack(params), responseData, listeners, context);
		// The response buffer is looked up by this id when the reply completes.
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
