/*
 * Sends a change-password request and keeps the state its three listeners read back.
 * sendChangePassword stores the arguments, context and handler and builds a new listener group. It
 * looks up the address for CODE, packs UserName and NewPassword into the request and sends it. It
 * then records the returned id with its response buffer in pendingRequests, where
 * ChangePasswordDoneListener picks it up.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class ChangePasswordRequest2 extends BaseRequest {
    private String userName;
    private String newPassword;
    private final short CODE = (short)62;

    public final int sendChangePassword(String aUserName, String aNewPassword, Context context, ResponseHandler handler) {
        this.userName = aUserName;
        this.newPassword = aNewPassword;
        this.context = context;
        this.callback = handler;
        listeners = new CallbackGroup();
        listeners.add(new ChangePasswordDoneListener(this));
        listeners.add(new ChangePasswordFailListener(this));
        listeners.add(new ChangePasswordResultListener(this));
        Logger.info(tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String adr = AdrsCache.getText(CODE, UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte) 2, 
                CODE, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap params = new NullSafeMap();
        params.putSafe("UserName", userName);
        params.putSafe("NewPassword", newPassword);
        requestId = NetworkFacade.sendRequestWithBytes(adr, packer.pack(params), 
                responseData, listeners, this.context);
        // The buffer is stored only after the send returns and requestId is set, under that id;
        // the done listener looks it up by the same id.
        pendingRequests.put(requestId, responseData);
        return requestId;
    }
    
    HashMap pendingRequests = new HashMap();
    CallbackGroup listeners;
    ResponseParser response;
    int requestId;
    
}
