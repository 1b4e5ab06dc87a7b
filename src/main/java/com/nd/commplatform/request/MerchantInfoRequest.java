package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * A network request dispatcher that retrieves merchant information.
 */
public final class MerchantInfoRequest extends BaseRequest {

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
	private final short serviceId = 461;

	/**
	 * Fields are set by requestMerchantInfo() and read by the three listeners built there.
	 */
	public MerchantInfoRequest() {
	}

	/**
	 * Send the merchant info request.
	 *
	 * @param ctx Context instance.
	 * @param handler Response callback.
	 * @return Request ID.
	 */
	public final int requestMerchantInfo(Context ctx, ResponseHandler handler) {
		context = ctx;
		callback = handler;
		listeners = new CallbackGroup();
		listeners.add(new MerchantInfoResponseListener(this));
		listeners.add(new MerchantInfoStateListener(this));
		listeners.add(new MerchantInfoFailureListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		// The endpoint is chosen by the same service id used in the packet header.
		String endpoint = AdrsCache.getText(serviceId, UrlConstants.encodedKeyF);
		RequestPacker packet = new RequestPacker((byte) 0, (short) serviceId, context);
		// No parameters are packed; the service id alone selects the query.
		requestId = NetworkFacade.sendRequestWithBytes(endpoint, packet.pack(), responseData, listeners, context);
		// The buffer is stored under the returned id for the response listener to read.
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
