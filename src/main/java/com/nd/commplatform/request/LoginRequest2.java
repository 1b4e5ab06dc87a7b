/*
 * Issues a login request with user name, password, display name, remember flag and channel id;
 * protocol 3 selects the URL from AdrsCache with key A. requestLogin sets requestId and
 * pendingRequests, which its three listeners read. LoginCompleteListener then calls
 * applyLoginResult, which copies account fields into PlatformState, rewrites AccountPrefs, records
 * search history and deletes the guest file. Nothing is sent unless checkCaller() returns true.
 */
package com.nd.commplatform.request;

import android.content.Context;

import java.util.HashMap;

import com.nd.commplatform.ResponseHandler;

public final class LoginRequest2 extends BaseRequest {

	private String userName;
	private String password;
	private String displayName;
	private boolean rememberPassword;
	int requestId;
	ResponseParser response;
	CallbackGroup requestTask;
	HashMap pendingRequests = new HashMap();
	private boolean autoLoginEnabled = false;

	/**
	 * Returns the reply's code field as an int: 0 when absent, 3001 when it is not an integer, so
	 * "abc" yields 3001. Only 0 applies the account; any other value leaves all state unchanged.
	 */
	final int applyLoginResult() {
		int error = 0;
		String errcode = this.response.getValue(DeviceInfo
				.decode("AD9A8C8A938BBC909B9A"));
		if (errcode != null) {
			try {
				error = Integer.parseInt(errcode);
			} catch (Exception e) {
				error = 3001;
			}
		}
		if (error == 0) {
			PlatformState.uin = this.response.getValue(DeviceInfo
					.decode("AA9691"));
			PlatformState.userName = this.response.getValue(DeviceInfo
					.decode("AA8C9A8DB19E929A"));
			PlatformState.displayName = this.response.getValue(DeviceInfo
					.decode("B1969C94B19E929A"));
			PlatformState.accountNickname = this.response.getValue(DeviceInfo
					.decode("AF9E86AA8C9A8DB19E929A"));
			PlatformState.webServiceUrl = this.response.getValue(DeviceInfo
					.decode("B39E8C8BAA8F93909E9BBC90918B9E9C8BAB96929A"));
			PlatformState.password = this.response.getValue(DeviceInfo
					.decode("BE8A8B90B390989691AC969891"));
			PlatformState.sessionId = this.response.getValue(DeviceInfo
					.decode("AC9A8C8C969091B69B"));
			PlatformState.timestamp = this.response.getValue(DeviceInfo
					.decode("BC979A9C94AC8A92"));

			// Auto-login and remember-password are cleared before the user name and sign are
			// written, then set back to true afterward, so both end true after a successful login.
			AccountPrefs.setAutoLogin(context, false);
			AccountPrefs.setRememberPassword(context, false);

			AccountPrefs.setUserName(context, PlatformState.userName);
			AccountPrefs.setAutoLoginSign(context, PlatformState.password);

			AccountPrefs.setAutoLogin(context, true);
			AccountPrefs.setRememberPassword(context, true);

			String status = this.response.getValue(DeviceInfo
					.decode("B29E87AA8C9A8DBC908A918B"));
			// A missing or blank status leaves the earlier PlatformState.accountStatus in place.
			if (status != null && !status.trim().equals("".trim())) {
				PlatformState.accountStatus = Integer.valueOf(status);
			}
			PlatformState.loggedIn = true;
			// the account was registered with a password
			PlatformState.hasSetPassword = true;
			String autoLogin = this.response.getValue(DeviceInfo
					.decode("B68CB088919A8D"));
			// Only the exact string "1" enables auto-login; "true" or " 1" do not.
			if (autoLogin != null && autoLogin.equals("1")) {
				this.autoLoginEnabled = true;
			}
			// History, preferences and guest-file cleanup run after all PlatformState fields are
			// set, so they see the new user name and password.
			SearchHistory.addRecord(context, PlatformState.userName,
					PlatformState.password);
			AccountPrefs.save(context);
			PlatformState.needsRefresh = false;
			GuestUinFileCleaner.deleteGuestFile(context);
		}
		return error;
	}

	public final void requestLogin(String userName, String password,
			String displayName, boolean rememberPassword, Context context,
			ResponseHandler callback) {
		// When checkCaller() is false the call returns without sending, and no callback is ever
		// invoked.
		if (checkCaller()) {
			this.userName = userName;
			this.password = password;
			// A null or blank display name falls back to the user name, so ("bob", pw, "  ") sends
			// "bob" as both.
			if (displayName == null
					|| displayName.trim().equals("".trim())) {
				this.displayName = userName;
			} else {
				this.displayName = displayName;
			}
			this.rememberPassword = rememberPassword;
			this.context = context;
			this.callback = callback;
			requestTask = new CallbackGroup();
			requestTask.add(new LoginCompleteListener(this));
			requestTask.add(new LoginErrorListener(this));
			requestTask.add(new LoginFailureListener(this));
			Logger.info(tag, "begin request data!", context);
			ResponseData responseData = new ResponseData();
			NetworkFacade.getInstance();
			AdrsCache.getInstance();
            String url = AdrsCache.getText(3,
                    UrlConstants.encodedKeyA);
			RequestPacker requestPacker = new RequestPacker(
					(byte) 2, (short) 3, this.context);
			Logger.info("TAG", "Set request parameters!", this.context);
			NullSafeMap nullSafeMap = new NullSafeMap();
			nullSafeMap.putSafe(DeviceInfo
					.decode("AA8C9A8DB19E929A"), this.userName);
			nullSafeMap.putSafe(DeviceInfo
					.decode("AF9E8C8C88908D9B"),
					this.password);
			nullSafeMap.putSafe(DeviceInfo
					.decode("B1969C94B19E929A"), this.displayName);
			// The remember flag is sent as "1" or "0".
			nullSafeMap.putSafe(DeviceInfo
					.decode("B68CAF8D9AAD9A98968C8B9A8D"),
					this.rememberPassword ? "1" : "0");
			// The channel id is read from the context at send time.
			nullSafeMap.putSafe(DeviceInfo
					.decode("BC979E91919A93B69B"), ChannelIdHelper
					.readChannelId(this.context));
			byte[] requestBody = requestPacker.pack(nullSafeMap);
			// Unlike the other requests, the id is not returned; it lives only in requestId for
			// the listeners to match.
			this.requestId = NetworkFacade
					.sendRequestWithBytes(url, requestBody, responseData,
							requestTask, this.context);
            pendingRequests.put(this.requestId, responseData);
			int issuedId = this.requestId;
		}
	}
}
