/*
 * Sends a bind request with an empty parameter map and, on success, copies the server's account
 * fields into the shared PlatformState and AccountPrefs. requestBind registers three listeners and
 * stores the ResponseData under the returned id. The completion listener then calls
 * handleBindResponse, which dispatches the result itself, and afterwards either messages handler
 * or calls syncContacts, depending on isOwner.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

import java.util.HashMap;

/**
 * 渠道账号绑定91账号
 *  
 *
 */
public final class BindDefault91AccountRequest extends BaseRequest
{
	/**
	 * 请求号表
	 */
	HashMap pendingRequests;
	
	/**
	 * 当前请求号
	 */
	int requestId;
	
	/**
	 * 响应数据内容
	 */
    ResponseParser response;
    
    /**
     * 协议请求回调集合
     */
    CallbackGroup callbacks;

	
	/**
	 * 是否有主要拥有者
	 */
	boolean isOwner;
	
	/**
	 * A BindResultHandler bound to this request. An empty message to it starts a contact upload
	 * whose callback calls syncContacts.
	 */
	Handler handler;
	
	/**
	 * 渠道账号绑定91账号协议号
	 */
	private short command;

    /**
     * 构造函数，所有协议内容初始化
     */
    public BindDefault91AccountRequest()
    {
        command = 34;         
        pendingRequests = new HashMap();
        isOwner = false;
        // It is built in the constructor, so the Handler binds to the looper of the thread that
        // creates this request.
        handler = new BindResultHandler(this);
    }
    
    /**
     * 请求渠道账号绑定91账号
     * 
     */
    public final int requestBind(Context context, ResponseHandler callback)
    {
        this.context = context;
        this.callback = callback;
        callbacks = new CallbackGroup();
        callbacks.addCompleteListener(new BindCompleteListener(this));
        callbacks.addProgressListener(new BindErrorListener(this));
        callbacks.addErrorListener(new BindFailureListener(this));
        Logger.debug(tag, "begin request data!", context);
        ResponseData data = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String url = AdrsCache.getText(command, UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte)0, command, this.context);
        Logger.debug("TAG", "Set request parameters!", this.context);
        HashMap params = new HashMap();
        byte[] content = packer.pack(params);
        requestId = NetworkFacade.sendRequestWithBytes(url, content, data, callbacks, this.context);
        pendingRequests.put(requestId, data);
        return requestId;
    }

	/**
	 * Reads the parsed response after a zero result. A missing ResultCode counts as 0, a
	 * non-numeric one gives 2001, and otherwise its number is returned as is; for example "7"
	 * returns 7 with no state changed. At 0 it fills PlatformState, saves the account to history
	 * and prefs, records isOwner, dispatches a ResultStatus of account type and name, and returns
	 * 0.
	 */
	final int handleBindResponse() {
		int responseCode = 2001;
		String resultCode = response.getString("ResultCode");
		if (resultCode != null)
			try {
				responseCode = Integer.parseInt(resultCode);
			} catch (Exception exception) {
				responseCode = 2001;
			}
		else
			responseCode = 0;
		if (responseCode == 0) {
			String accountType = response.getString("AccountType");
			int accountTypeValue;
			try {
				accountTypeValue = Integer.parseInt(accountType);
			} catch (NumberFormatException exception) {
				return 2001;
			}
			PlatformState.sessionId = response.getJson().optString("SessionId", PlatformState.sessionId);
			PlatformState.uin = response.getString("Uin");
			PlatformState.userName = response.getString("UserName");
			PlatformState.nickName = response.getString("NickName");
			PlatformState.payUserName = response.getString("PayUserName");
			PlatformState.lastUploadContactTime = response.getString("LastUploadContactTime");
			PlatformState.autoLoginSign = response.getString("AutoLoginSign");
			String maxUserCountStr = response.getString("MaxUserCount");
			// MaxUserCount is replaced only when it is present and not blank; otherwise the
			// earlier value stays.
			if (maxUserCountStr != null && !maxUserCountStr.trim().equals("".trim()))
				PlatformState.maxUserCount = Integer.valueOf(maxUserCountStr);
			PlatformState.checkSum = response.getString("CheckSum");
			String hasBind91Str = response.getString("HasBind91");
			// A missing HasBind91 counts as not bound, while " 1 " counts as bound after trimming.
			if (hasBind91Str == null)
				hasBind91Str = "0";
			PlatformState.hasBind91 = hasBind91Str.trim().equals("1");
			String hasPassword = response.getString("HasSetPassword");
			// Unlike HasBind91, a missing HasSetPassword defaults to true.
			PlatformState.hasSetPassword = hasPassword != null ? hasPassword.trim().equals("1") : true;
			PlatformState.loggedIn = true;
			PlatformState.clearedOnLogin = false;
			SearchHistory.addRecord(context, PlatformState.userName, PlatformState.autoLoginSign);
			// Auto login and remember password are switched off while the user name, sign and
			// device id are stored, and save is called after all the setters.
			AccountPrefs.setAutoLogin(context, false);
			AccountPrefs.setRememberPassword(context, false);
			AccountPrefs.setUserName(context, PlatformState.userName);
			AccountPrefs.setAutoLoginSign(context, PlatformState.autoLoginSign);
			AccountPrefs.setDeviceId(context, DeviceInfo.getDeviceId(context));
			AccountPrefs.save(context);
			String isOwner = response.getString("IsOwner");
			if (isOwner != null && isOwner.equals("1"))
				this.isOwner = true;
			String accountName = response.getString("AccountName");
			// AccountType was parsed before any state was saved; a missing or non-numeric one
			// returns 2001.
			ResultStatus result = new ResultStatus(accountTypeValue, accountName);
			dispatchResult(response, responseCode, result);
			// Reset to 0 after dispatching so that the listener knows the result has already been
			// sent.
			responseCode = 0;
		}
		return responseCode;
	}

	/**
	 * Starts the friend background manager for the current uin, and does nothing when uin is null
	 * or empty.
	 */
	final void syncContacts() {
		if (!TextUtils.isEmpty(PlatformState.uin))
			FriendBgManager.getInstance().start(context, PlatformState.uin);
	}
}
