/*
 * Sends the account login request and writes a successful reply into the shared PlatformState and
 * the stored account preferences. requestAccountLogin stores its inputs and puts three listeners
 * into a new CallbackGroup. It packs the parameters, sends them, and keeps the reply buffer in
 * pendingRequests under the returned id. The completion listener later looks up that buffer,
 * parses it into response and calls applyLoginResult. After success, the listener starts contact
 * work through uploadContacts, or first through handler when the reply marks the account as owner.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

import org.json.JSONObject;

public final class AccountLoginTask extends BaseRequest {

	private int accountType;
	
	private String accountName;
	
	private String accountPass;

	private short command = 21;
	
    /**
     * Id of the latest request. Listeners compare incoming ids against it, so after a second call,
     * replies to the first are ignored.
     */
    int requestId;
	
	CallbackGroup callbacks;
	
	/**
	 * Filled in by the completion listener when a body arrives; error results pass whatever it
	 * holds at that moment.
	 */
	ResponseParser response;

	/**
	 * Maps a boxed request id to its ResponseData buffer until the completion listener removes it.
	 */
	HashMap pendingRequests = new HashMap();
	
	boolean isOwner = false;

	boolean autoLogin;

	/**
	 * Created together with the task, so it binds to the Looper of the constructing thread, and
	 * that thread must have one.
	 */
	Handler handler = new AccountLoginHandler(this);
	
	final void uploadContacts() {
		// Without a known uin, no contact work is started.
		if (!TextUtils.isEmpty(PlatformState.uin)) {
			FriendBgManager.getInstance().start(context, PlatformState.uin);
		}
	}
	
	/**
	 * Applies a parsed success reply. A missing ResultCode gives 0 and a non-integer gives 2001;
	 * only 0 changes any state. For example, ResultCode "abc" returns 2001 and leaves
	 * PlatformState as it was.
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
			// This is checked before Uin is overwritten: if no uin was known, the auto-login sign
			// is cleared, otherwise it is kept.
			boolean getUinDirectly = TextUtils.isEmpty(PlatformState.uin);

			JSONObject jsonInfo = this.response.getJson();
			// optString keeps the current value for any key the JSON lacks.
			PlatformState.uin = jsonInfo.optString("Uin", PlatformState.uin);
			PlatformState.userName = jsonInfo.optString("UserName",PlatformState.userName);
			PlatformState.nickName = jsonInfo.optString("NickName", PlatformState.nickName);
			PlatformState.payUserName = jsonInfo.optString("PayUserName", PlatformState.payUserName);
			PlatformState.phoneNum = jsonInfo.optString("PhoneNum", PlatformState.phoneNum);
			PlatformState.lastUploadContactTime = jsonInfo.optString("LastUploadContactTime", PlatformState.lastUploadContactTime);
			PlatformState.autoLoginSign = getUinDirectly ? "" : PlatformState.autoLoginSign;
			// MaxUserCount is applied only when it is non-blank; otherwise the previous count
			// stays.
			String maxAccountCountStr = this.response.getValue("MaxUserCount");
			if (maxAccountCountStr != null
					&& !maxAccountCountStr.trim().equals("".trim())) {
				PlatformState.maxUserCount = Integer.valueOf(maxAccountCountStr);
			}
			
			PlatformState.checkSum = this.response.getValue("CheckSum");
			String hasSetPassword = this.response.getValue("HasSetPassword");
			// A missing HasSetPassword counts as set; when it is present, only "1" means true.
			PlatformState.hasSetPassword = (hasSetPassword == null) ? true :
				hasSetPassword.trim().equals("1");
			
			String hasBound = this.response.getValue("HasBind91");
			// "1" and "0" set the flag and a blank or missing value clears it. Any other value
			// leaves the previous flag unchanged.
			if (hasBound != null && !hasBound.trim().equals("".trim())) {
				if (hasBound.equals("1")) {
					PlatformState.accountBound = true;
				} else if (hasBound.equals("0")) {
					PlatformState.accountBound = false;
				}
			} else {
				PlatformState.accountBound = false;
			}

			// Login state follows the binding flag, so an unbound account ends up not logged in
			// even though ResultCode was 0.
			PlatformState.loggedIn = PlatformState.accountBound;
			
			SearchHistory.addRecord(context, PlatformState.userName, "");
			// Preferences are rewritten only for a logged-in account, with auto login and
			// remember-password off and an empty sign.
			if (PlatformState.loggedIn) {
				AccountPrefs.setAutoLogin(context, false);
				AccountPrefs.setRememberPassword(context, false);
				AccountPrefs.setUserName(context, PlatformState.userName);
				AccountPrefs.setAutoLoginSign(context, "");
				AccountPrefs.setDeviceId(context, DeviceInfo.getDeviceId(context));
				AccountPrefs.save(context);
			}
			
			String isFirstString = this.response.getValue("IsOwner");
			// isOwner is only raised here; the completion listener reads it to choose the contact
			// path.
			if (isFirstString != null && isFirstString.equals("1")) {
				isOwner = true;
			}
		}

		return resultCode;
	}

	public final int requestAccountLogin(int accountType, String accountName, String accountPass,
			Context context, ResponseHandler callback) {
		this.accountType = accountType;
		this.accountName = accountName;
		this.accountPass = accountPass;
		this.autoLogin = false;
		this.context = context;
		this.callback = callback;

		this.callbacks = new CallbackGroup();
		this.callbacks.addCompleteListener(new AccountLoginCompleteListener2(this));
		this.callbacks.addProgressListener(new AccountLoginErrorListener2(this));
		this.callbacks.addErrorListener(new AccountLoginFailListener(this));

		Logger.debug(this.tag, "begin request data!", this.context);
		ResponseData response = new ResponseData();

		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		// The request URL is looked up in AdrsCache by this task's command number.
		String url = AdrsCache.getText(this.command, UrlConstants.encodedKeyA);

		RequestPacker packer = new RequestPacker((byte) 2, this.command, this.context);
		Logger.debug("TAG", "Set request parameters!", this.context);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("AccountType", String.valueOf(this.accountType));
		params.put("AccountName", this.accountName);
		params.put("ChannelId", ChannelIdHelper.readChannelId(this.context));
		// AutoLogin is "1" only when the given password equals the stored auto-login sign; the
		// password itself is sent as given in both cases.
		String lastPass = AccountPrefs.getAutoLoginSign(this.context);
		if (lastPass != null && lastPass.equals(this.accountPass)) {
			params.put("AccountPass", this.accountPass);
			params.put("AutoLogin", "1");
		} else {
			params.put("AccountPass", this.accountPass);
			params.put("AutoLogin", "0");
		}
		byte[] sendData = packer.pack(params);
		// The buffer is stored under the returned id, and the completion listener looks it up by
		// that id.
		requestId = NetworkFacade.sendRequestWithBytes(url, sendData, response, callbacks, this.context);
		pendingRequests.put(requestId, response);
		
		return requestId;
	}
	
}
