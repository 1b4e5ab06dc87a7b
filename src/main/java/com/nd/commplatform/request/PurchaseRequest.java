/*
 * Sends one request with protocol number 602, whose only parameter is AppId, and follows it
 * through three listeners on a fresh CallbackGroup. Completion is parsed by
 * RequestCompleteListener, and nonzero progress or error events report -2.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/*
 * Request 602: fetches the promotion text for an app id
 */
public final class PurchaseRequest extends BaseRequest {

	int requestId;
	ResponseParser response;
	CallbackGroup session;
	/**
	 * Maps a request id to its response buffer; RequestCompleteListener reads the entry and then
	 * removes it.
	 */
	HashMap pendingRequests = new HashMap();
	private int appId;

	private final short protocolVersion = 602;

	public int startRequest(int appId, Context context, ResponseHandler handler) {
		this.context = context;
		this.callback = handler;
		this.appId = appId;
		// Each call builds a new group and overwrites requestId, so the listeners ignore ids other
		// than the latest.
		this.session = new CallbackGroup();
		this.session.addCompleteListener(new RequestCompleteListener(this));
		this.session.addProgressListener(new RequestErrorListener2(this));
		this.session.addErrorListener(new RequestFailureListener3(this));

		Logger.info(tag, "begin request data!", context);

		ResponseData data = new ResponseData();
		NetworkFacade network = NetworkFacade.getInstance();

		// The URL is looked up by protocol number from AdrsCache.
		String url = AdrsCache.getInstance().getText(protocolVersion,
				UrlConstants.encodedKeyJ);

		RequestPacker packer = new RequestPacker((byte) 0, protocolVersion, this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		HashMap params = new HashMap();
		params.put("AppId", String.valueOf(this.appId));
		byte rawData[] = packer.pack(params);

		requestId = network.sendRequestWithBytes(url,
				rawData, data, session, this.context);
		pendingRequests.put(requestId, data);
		return requestId;
	}
}
