/*
 * Sends one request that carries a phone number and returns its request id. requestByPhone stores
 * the number, the context and the caller's handler. It then builds a CallbackGroup of a response
 * listener, a progress listener and an error listener, each pointing back at this object, packs
 * the number into the request body and sends it. The ResponseData buffer is kept in
 * pendingRequests under the returned id, so the response listener can read and remove it on
 * completion.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PhoneNoRequest2 extends BaseRequest {
    HashMap pendingRequests;
    private final short commandId = 57;
    CallbackGroup callbacks;
    ResponseParser response;
    /**
     * Overwritten on each call, and the listeners react only to events for this latest id.
     */
    int requestId;
    private String phoneNo;

    public PhoneNoRequest2() {
        pendingRequests = new HashMap();
    }

    static void dispatchNetworkError(PhoneNoRequest2 request, ResponseParser response) {
        request.dispatchResult(response, -2, null);
    }

    public final int requestByPhone(String phoneNo, Context applicationContext, ResponseHandler callback) {
        this.phoneNo = phoneNo;
        context = applicationContext;
        this.callback = callback;
        callbacks = new CallbackGroup();
        callbacks.add(new PhoneNoResponseListener(this));
        callbacks.add(new PhoneNoRefreshListener(this));
        callbacks.add(new PhoneNoSwappedListener(this));
        Logger.debug(tag, "begin request data!", context);
        ResponseData data = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String encodedKey = AdrsCache.getText(commandId, UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte) 2, commandId, context);
        Logger.debug("TAG", "Set request parameters!", context);
        NullSafeMap params = new NullSafeMap();
        params.putSafe("PhoneNo", this.phoneNo);
        requestId = NetworkFacade.sendRequestWithBytes(encodedKey, packer.pack(params), data, callbacks, context);
        pendingRequests.put(new Integer(requestId), data);
        return requestId;
    }
}
