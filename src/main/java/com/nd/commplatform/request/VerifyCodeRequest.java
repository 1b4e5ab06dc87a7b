/*
 * Sends one request that carries a phone number and a verification code, and returns its request
 * id. requestByPhoneAndCode keeps the caller's context and handler. It groups a
 * VerifyCodeResponseListener with two other listeners built on this object, packs both values into
 * the request body and sends it. The response buffer is stored in pendingRequests under the
 * returned id, where the response listener finds and removes it.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class VerifyCodeRequest extends BaseRequest {
    HashMap pendingRequests;
    private final short commandId = 60;
    CallbackGroup callbacks;
    ResponseParser response;
    int requestId;
    private String verifyCode;
    private String phoneNo;

    public VerifyCodeRequest() {
        pendingRequests = new HashMap();
    }

    /**
     * Reports result -2 with the given response and no result object.
     */
    static void dispatchNetworkError(VerifyCodeRequest request, ResponseParser response) {
        request.dispatchResult(response, -2, null);
    }

    public final int requestByPhoneAndCode(String code, String phone, Context applicationContext, ResponseHandler callback) {
        verifyCode = code;
        phoneNo = phone;
        context = applicationContext;
        this.callback = callback;
        callbacks = new CallbackGroup();
        callbacks.add(new VerifyCodeResponseListener(this));
        callbacks.add(new ListReloadListener(this));
        callbacks.add(new ListRefreshListener(this));
        Logger.debug(tag, "begin request data!", context);
        ResponseData data = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String encodedKey = AdrsCache.getText(commandId, UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte) 2, commandId, context);
        Logger.debug("TAG", "Set request parameters!", context);
        NullSafeMap params = new NullSafeMap();
        params.putSafe("PhoneNo", phoneNo);
        params.putSafe("VerifyCode", verifyCode);
        // requestId is overwritten on each call, so listeners act only on events for the newest
        // request.
        requestId = NetworkFacade.sendRequestWithBytes(encodedKey, packer.pack(params), data, callbacks, context);
        pendingRequests.put(new Integer(requestId), data);
        return requestId;
    }
}
