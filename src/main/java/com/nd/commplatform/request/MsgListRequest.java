package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;

import java.util.HashMap;

/**
 * A network request dispatcher that retrieves message list data.
 */
public final class MsgListRequest extends BaseRequest {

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
	private final short serviceId = 412;

	/**
	 * Fields are filled by request(); the listeners read them, so one instance tracks only its
	 * latest request.
	 */
	public MsgListRequest() {
	}

	/**
	 * Create the paged result wrapper.
	 */
	final PagedResult createResult() {
		// Every result, success or failure, carries the caller's pagination back unchanged.
		PagedResult pagedResult = new PagedResult();
		pagedResult.setPagination(pagination);
		return pagedResult;
	}

	/**
	 * Send the message list request.
	 *
	 * @param pages Pagination model.
	 * @param ctx Context instance.
	 * @param handler Response callback.
	 * @return Request ID.
	 */
	public final int request(NdPagination pages, Context ctx, ResponseHandler handler) {
		// State is stored before the listeners are built because they read pagination, context and
		// callback from this object.
		pagination = pages;
		context = ctx;
		callback = handler;
		listeners = new CallbackGroup();
		listeners.add(new MsgListResponseListener(this));
		listeners.add(new MsgListStateListener(this));
		listeners.add(new MsgListFailureListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		// The endpoint is looked up by the same service id that is packed into the request header.
		String endpoint = AdrsCache.getText(serviceId, UrlConstants.encodedKeyF);
		RequestPacker packet = new RequestPacker((byte) 0, (short) serviceId, context);
		Logger.info("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		// Page index and size are sent as decimal strings.
		params.putSafe("PageNo", String.valueOf(pagination.getPageIndex()));
		params.putSafe("PageSize", String.valueOf(pagination.getPageSize()));
		// The returned id is what every listener compares against; a later call overwrites it, so
		// replies to an earlier call are ignored.
		requestId = NetworkFacade.sendRequestWithBytes(endpoint, packet.pack(params), responseData, listeners, context);
		// The buffer is keyed by id so the response listener can fetch the bytes written into it.
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
