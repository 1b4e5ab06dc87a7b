/*
 * Sends the token verification request and hands its reply to TokenVerifyCompleteListener.
 * requestTokenVerify stores its inputs and puts completion, progress and error listeners into a
 * new CallbackGroup. It packs the parameters and sends them to the URL cached for its command. The
 * reply buffer is kept in pendingRequests under the returned id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class TokenVerifyTask extends BaseRequest {
	
	private String accountType;
	
	private String token;
	
	private String accountName;

	private String accountPass;
	
	private boolean autoLogin;

	private short command = 31;
	
    /**
     * Listeners compare incoming ids with this field, so only the reply to the latest call is
     * handled.
     */
    int requestId;
	
	CallbackGroup callbacks;
	
	ResponseParser response;

	HashMap pendingRequests = new HashMap();
	
	public final int requestTokenVerify(String accountType, String accountName, String accountPass,
			Context context, ResponseHandler callback) {
		this.accountType = accountType;
		this.token = null;
		this.accountName = accountName;
		this.accountPass = accountPass;
		this.autoLogin = false;
		this.context = context;
		this.callback = callback;

		this.callbacks = new CallbackGroup();
		this.callbacks.addCompleteListener(new TokenVerifyCompleteListener(this));
		this.callbacks.addProgressListener(new ManagerPrimaryListener(this));
		this.callbacks.addErrorListener(new ManagerSecondaryListener(this));

		Logger.debug(this.tag, "begin request data!", this.context);
		ResponseData response = new ResponseData();

		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		String url = AdrsCache.getText(this.command, UrlConstants.encodedKeyA);

		RequestPacker packer = new RequestPacker((byte)0, this.command, this.context);
		Logger.debug("TAG", "Set request parameters!", this.context);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("AccountType", this.accountType);
		if (this.token != null) {
			params.put("Token", this.token);
		}
		// Name and password are sent only when non-null, and AutoLogin only when both are. For
		// example, with both given, the map holds AccountType, AccountName, AccountPass, AutoLogin
		// "0" and OAuthVersion "2".
		if (this.accountName != null) {
			params.put("AccountName", this.accountName);
		}
		if (this.accountPass != null) {
			params.put("AccountPass", this.accountPass);
		}
		if (this.accountName != null && this.accountPass != null) {
			params.put("AutoLogin", this.autoLogin ? "1" : "0");
		}
		params.put("OAuthVersion", "2");
		byte[] sendData = packer.pack(params);
		requestId = NetworkFacade.sendRequestWithBytes(url, sendData, response, callbacks, this.context);
		// The completion listener looks up the reply buffer under this id.
		pendingRequests.put(requestId, response);
		
		return requestId;
	}
	
}
