/*
 * Starts a request of type 53 for the module settings of one app: it stores the context and
 * callback, wires the three module-list listeners into a new callback group, sends the app id as
 * the only parameter and keeps the response buffer under the returned id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class ModuleListRequest extends BaseRequest {
	private final short requestType = 53;

	private int appId = 0;

	public final int requestModules(int appId, Context context,
			ResponseHandler callback1) {
		this.appId = appId;

		this.context = context;
		this.callback = callback1;
		dispatcher = new CallbackGroup();
		dispatcher.addCompleteListener(new ModuleListDoneListener(this));
		dispatcher.addProgressListener(new ModuleListFailListener(this));
		dispatcher.addErrorListener(new ModuleListErrorListener(this));

		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getInstance().getText(this.requestType,
				UrlConstants.encodedKeyA);
		RequestPacker packer = new RequestPacker((byte) 0,
				this.requestType, this.context);

		Logger.info("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		// The id goes out as decimal text, so appId 1001 is sent as "1001".
		params.putSafe("AppId", String.valueOf(this.appId));

		this.requestId = NetworkFacade.sendRequestWithBytes(url,
				packer.pack(params), responseData, dispatcher, this.context);

		// The done listener looks this buffer up by request id and removes it.
		pendingRequests.put(requestId, responseData);

		return this.requestId;
	}

	int requestId;

	ResponseParser response;

	CallbackGroup dispatcher;

	HashMap pendingRequests = new HashMap();
}
