/*
 * Starts one protocol-621 request and wires its three listeners. requestCurrency stores the
 * context and handler, gets the address from AdrsCache, and packs a body with no parameters using
 * RequestPacker type 0. It then sends the body and files the ResponseData under the returned id,
 * where CurrencyDataListener later looks it up.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class CurrencyRequest extends BaseRequest
{

    public CurrencyRequest()
    {
        pendingRequests = new HashMap();
        protocolId = 621;
    }

    public final int requestCurrency(Context context, ResponseHandler responsehandler)
    {
        this.context = context;
        callback = responsehandler;
        callbacks = new CallbackGroup();
        callbacks.add(new CurrencyDataListener(this));
        callbacks.add(new CurrencyErrorListener(this));
        callbacks.add(new CurrencyNetErrorListener(this));
        Logger.debug(tag, "begin request data!", context);
        ResponseData responsedata = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String s = AdrsCache.getText(621, UrlConstants.encodedKeyJ);
        byte abyte0[] = (new RequestPacker((byte)0, protocolId, this.context)).pack();
        requestId = NetworkFacade.sendRequestWithBytes(s, abyte0, responsedata, callbacks, this.context);
        pendingRequests.put(requestId, responsedata);
        return requestId;
    }

    /**
     * Overwritten on every call; the listeners act only on callbacks carrying this id, so one
     * instance follows one request at a time.
     */
    int requestId;
    ResponseParser response;
    CallbackGroup callbacks;
    HashMap pendingRequests;
    private final short protocolId;
}
