/*
 * Sends a login by user name and password and writes a successful reply into the shared
 * PlatformState and the stored account preferences. requestUsernameLogin stores its inputs and
 * puts three listeners into a new CallbackGroup. It packs UserName and Password and keeps the
 * reply buffer in pendingRequests under the returned id. The completion listener parses the reply,
 * calls applyLoginResult, and starts contact work through uploadContacts, or through handler for
 * owner accounts.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class UsernameLoginTask extends BaseRequest {

	private String userName;
	
	private String password;

	private short command = 36;
	
    /**
     * Latest request id; replies to earlier calls are ignored by the listeners.
     */
    int requestId;
	
	CallbackGroup callbacks;
	
	ResponseParser response;

	HashMap pendingRequests = new HashMap();
	
	boolean isOwner = false;

	/**
	 * Bound to the Looper of the thread that creates the task, which must have one.
	 */
	Handler handler = new UsernameLoginHandler(this);
	
	final void uploadContacts() {
		// Without a known uin, no contact work is started.
		if (!TextUtils.isEmpty(PlatformState.uin)) {
			FriendBgManager.getInstance().start(context, PlatformState.uin);
		}
	}
	
	/**
	 * A missing ResultCode gives 0 and a non-integer gives 2001; only 0 updates state. For
	 * example, ResultCode "7" returns 7 and changes nothing.
	 */
	final int applyLoginResult() {	
		int resultCode = 0;
		String result = this.response.getValue("ResultCode");
		if (result != null) {
			try {
				resultCode = Integer.parseInt(result);
			} catch (Exception e) {
				resultCode = 2001;
			}
		}

		if (resultCode == 0) {
			// Each field takes the reply value directly, with no fallback to the previous value,
			// unlike the account login path, which keeps old values for missing JSON keys.
			PlatformState.uin = this.response.getValue("Uin");
			PlatformState.userName = this.response.getValue("UserName");
			PlatformState.nickName = this.response.getValue("NickName");
			PlatformState.payUserName = this.response.getValue("PayUserName");
			PlatformState.lastUploadContactTime = this.response.getValue("LastUploadContactTime");
			PlatformState.autoLoginSign = this.response.getValue("AutoLoginSign");
			String maxAccountCountStr = this.response.getValue("MaxUserCount");
			if (maxAccountCountStr != null
					&& !maxAccountCountStr.trim().equals("".trim())) {
				PlatformState.maxUserCount = Integer.valueOf(maxAccountCountStr);
			}
			
			PlatformState.checkSum = this.response.getValue("CheckSum");
			// A missing HasSetPassword counts as set; when it is present, only "1" means true.
			String hasSetPassword = this.response.getValue("HasSetPassword");
			PlatformState.hasSetPassword = (hasSetPassword == null) ? true :
				hasSetPassword.trim().equals("1");

			// On success a username login is always treated as bound and logged in, with no
			// binding check.
			PlatformState.loggedIn = true;
			PlatformState.accountBound = true;

			// The reply's auto-login sign is saved both in the search history and in the
			// preferences.
			SearchHistory.addRecord(context, PlatformState.userName, PlatformState.autoLoginSign);
			AccountPrefs.setAutoLogin(context, false);
			AccountPrefs.setRememberPassword(context, false);
			AccountPrefs.setUserName(context, PlatformState.userName);
			AccountPrefs.setAutoLoginSign(context, PlatformState.autoLoginSign);
			AccountPrefs.setDeviceId(context, DeviceInfo.getDeviceId(context));
			AccountPrefs.save(context);

			// isOwner is only raised here; the completion listener reads it to pick the Handler
			// path.
			String isFirstString = this.response.getValue("IsOwner");
			if (isFirstString != null && isFirstString.equals("1")) {
				isOwner = true;
			}
		}

		return resultCode;
	}

	public final int requestUsernameLogin(String userName, String password,
			Context context, ResponseHandler callback) {
		this.userName = userName;
		this.password = password;
		this.context = context;
		this.callback = callback;

		this.callbacks = new CallbackGroup();
		this.callbacks.addCompleteListener(new UsernameLoginCompleteListener(this));
		this.callbacks.addProgressListener(new UsernameLoginErrorListener(this));
		this.callbacks.addErrorListener(new UsernameLoginFailListener(this));

		Logger.debug(this.tag, "begin request data!", this.context);
		ResponseData response = new ResponseData();

		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		String url = AdrsCache.getText(this.command, UrlConstants.encodedKeyA);

		RequestPacker packer = new RequestPacker((byte) 2, this.command, this.context);
		Logger.debug("TAG", "Set request parameters!", this.context);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserName", this.userName);
		params.put("Password", this.password);
		byte[] sendData = packer.pack(params);
		// The reply buffer is stored under the returned id for the completion listener.
		requestId = NetworkFacade.sendRequestWithBytes(url, sendData, response, callbacks, this.context);
		pendingRequests.put(requestId, response);
		
		return requestId;
	}
	
}
