/*
 * Sends a password change to the server and turns the reply into a result code.
 * requestChangePassword registers three listeners in a CallbackGroup, packs the old and new
 * passwords, sends them, and files the reply buffer in pendingRequests under the returned id.
 * handleResponse later takes that buffer back out, detaches the same group and parses the body. An
 * empty or invalid body is reported as -3. Code 2 also clears the shared login state, and code 0
 * drops the stored password and the saved login flags.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class ChangePasswordRequest extends BaseRequest {

    /*
     * Handles the server response of a finished password change request.
     */
    static void handleResponse(ChangePasswordRequest request, int requestId) {
        // Reads the reply buffer that requestChangePassword filed under this id before the entry
        // is removed below.
        ResponseData response = (ResponseData) request.pendingRequests.get(requestId);
        // A failure while detaching or removing is only printed, so parsing and dispatch still go
        // ahead.
        try {
            NetworkFacade networkFacade = NetworkFacade.getInstance();
            networkFacade.detachCallback(request.requestId, request.requestManager);
            request.pendingRequests.remove(request.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or zero-length body skips parsing and reports -3 with the parser the request
        // already holds, which is null if no reply was parsed before.
        if (response.getData() != null && response.getData().length != 0) {
            request.response = new ResponseParser(response.getData());
            if (!request.response.isValid()) {
                Logger.error(request.tag, "Invalid data!", request.context);
                request.dispatchResult(request.response, -3, null);
            } else {
                int resultCode = request.response.getResultCode();
                switch (resultCode) {
                case 0:
                    // The account's stored password is dropped before the caller is notified (the
                    // name stays in the recent list). The saved sign, auto-login and remember
                    // flags are cleared after the callback, then committed.
                    SearchHistory.removeRecord(request.context, PlatformState.userName, false);
                    Logger.info(request.tag, "success request data!", request.context);
                    request.dispatchResult(request.response, resultCode, null);
                    AccountPrefs.setAutoLoginSign(request.context, null);
                    AccountPrefs.setAutoLogin(request.context, false);
                    AccountPrefs.setRememberPassword(request.context, false);
                    AccountPrefs.save(request.context);
                    break;

                // Code 2 clears the shared login flag and session id before dispatching, so
                // anything run by the dispatch already sees the logged-out state.
                case 2:
                    Logger.error(request.tag, "this error code is " + resultCode, request.context);
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    request.dispatchResult(request.response, resultCode, null);
                    break;

                default:
                    Logger.error(request.tag, "this error code is " + resultCode, request.context);
                    request.dispatchResult(request.response, resultCode, null);
                    break;
                }
            }
        } else {
            request.dispatchResult(request.response, -3, null);
        }
    }

    /**
     * Returns the network id of the request; the outcome arrives later through the listeners, not
     * from this call. changeString is sent as OldPassword only when it is not null.
     */
    public final int requestChangePassword(String changeString, String password, Context context, ResponseHandler callback) {
   	 	
    	oldPassword = changeString;
    	newPassword = password;
    	
    	this.context = context;
		this.callback = callback;
		
		// Each call builds a new group of three listeners bound to this request; the same group
		// object is handed to detachCallback when the reply is handled.
		this.requestManager = new CallbackGroup();
		requestManager.add(new ChangePasswordSuccessListener(this));
		requestManager.add(new TaskFailListener(this));
		requestManager.add(new TaskErrorListener(this));
		
		Logger.info(this.tag, "begin request data!", context);
		
		ResponseData response = new ResponseData();
		NetworkFacade networkFacade = NetworkFacade.getInstance();
		AdrsCache adrsCache = AdrsCache.getInstance();
        /*
         * 获取服务地址
         */
        short serviceId = 5;
        String encodedKey = UrlConstants.encodedKeyA;
        // Service id 5 selects the address, and the same 5 is the command id packed into the
        // request.
        String url = adrsCache.getText(serviceId, encodedKey);

		RequestPacker requestPacker = new RequestPacker((byte) 2, (short) 5, this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		NullSafeMap params = new NullSafeMap();
		if (oldPassword != null){
			params.putSafe("OldPassword", oldPassword);
		}
		params.putSafe("NewPassword", newPassword);
		
		byte[] sendData = requestPacker.pack(params);
		this.requestId = networkFacade.sendRequestWithBytes(url,
				sendData, response, requestManager, this.context);
		// The reply buffer is filed under the returned id so handleResponse can find it.
		this.pendingRequests.put(requestId, response);
    	
    	return this.requestId;
    }

	int requestId;
	CallbackGroup requestManager;
	HashMap pendingRequests = new HashMap();
	ResponseParser response;
	private String oldPassword;
	private String newPassword;
}
