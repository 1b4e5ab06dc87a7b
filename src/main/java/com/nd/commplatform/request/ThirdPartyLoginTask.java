/*
 * Asks the server for the third-party login URLs of a given platform type. requestThirdPartyLogin
 * stores the context and the caller's callback and puts the three listeners into a new
 * CallbackGroup. It packs ThirdplatformType with OAuthVersion "2" and sends it to the URL cached
 * for its command. The reply buffer is kept in pendingRequests under the returned id for the
 * completion listener.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class ThirdPartyLoginTask extends BaseRequest {
	
	private String thirdPlatformType;
	
	private short command = 32;
	
    /**
     * Listeners ignore any id other than this one, so only the reply to the latest call is
     * handled.
     */
    int requestId;
	
	CallbackGroup callbacks;
	
	ResponseParser response;

	HashMap pendingRequests = new HashMap();
	
	public final int requestThirdPartyLogin(String thirdPlatformType, Context context, ResponseHandler callback) {
		this.thirdPlatformType = thirdPlatformType;
		this.context = context;
		this.callback = callback;

		callbacks = new CallbackGroup();
		callbacks.addCompleteListener(new ThirdPartyLoginCompleteListener(this));
		callbacks.addProgressListener(new ThirdPartyLoginErrorListener(this));
		callbacks.addErrorListener(new ThirdPartyLoginFailListener(this));

		Logger.debug(tag, "begin request data!", context);
		ResponseData response = new ResponseData();

		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		String url = AdrsCache.getText(this.command, UrlConstants.encodedKeyA);

		RequestPacker packer = new RequestPacker((byte) 0, this.command, this.context);
		Logger.debug("TAG", "Set request parameters!", this.context);
		NullSafeMap values = new NullSafeMap();
		values.putSafe("ThirdplatformType", this.thirdPlatformType);
		values.putSafe("OAuthVersion", "2");
		byte[] sendData = packer.pack(values);
		requestId = NetworkFacade.sendRequestWithBytes(url, sendData, response, callbacks,
				this.context);
		// The buffer must be stored under this id because the completion listener finds it by that
		// id.
		pendingRequests.put(requestId, response);
		return requestId;
	}

}
