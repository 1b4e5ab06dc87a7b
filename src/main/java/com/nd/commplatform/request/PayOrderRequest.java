/*
 * Starts one protocol-622 pay request for a product and wires its three listeners. requestPay
 * stores the context, handler and product fields, gets the address from AdrsCache, and packs the
 * parameters with RequestPacker type 2. It then sends them and files the ResponseData under the
 * returned id for PayOrderDataListener to read.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PayOrderRequest extends BaseRequest
{

    public PayOrderRequest()
    {
        pendingRequests = new HashMap();
        protocolId = 622;
    }

    public final int requestPay(String s, int i, String s1, Context context, 
            ResponseHandler responsehandler)
    {
        this.context = context;
        callback = responsehandler;
        productId = s;
        productCount = i;
        payDescription = s1;
        callbacks = new CallbackGroup();
        callbacks.add(new PayOrderDataListener(this));
        callbacks.add(new PayOrderErrorListener(this));
        callbacks.add(new PayOrderNetErrorListener(this));
        Logger.debug(tag, "begin request data!", context);
        ResponseData responsedata = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String s2 = AdrsCache.getText(622, UrlConstants.encodedKeyJ);
        RequestPacker requestpacker = new RequestPacker((byte)2, protocolId, this.context);
        Logger.debug("TAG", "Set request parameters!", this.context);
        // PayDescription is sent only when non-null; e.g. requestPay("p1", 3, null, ...) packs
        // {ProductId=p1, ProductCount=3}.
        HashMap hashmap = new HashMap();
        hashmap.put("ProductId", productId);
        hashmap.put("ProductCount", String.valueOf(productCount));
        if(payDescription != null)
            hashmap.put("PayDescription", payDescription);
        byte abyte0[] = requestpacker.pack(hashmap);
        requestId = NetworkFacade.sendRequestWithBytes(s2, abyte0, responsedata, callbacks, this.context);
        pendingRequests.put(requestId, responsedata);
        return requestId;
    }

    /**
     * Replaced on every call; the listeners act only on this id, so one instance follows one
     * request at a time.
     */
    int requestId;
    ResponseParser response;
    CallbackGroup callbacks;
    HashMap pendingRequests;
    private final short protocolId;
    private String productId;
    private int productCount;
    private String payDescription;
}
