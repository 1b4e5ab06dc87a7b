/*
 * Sends a request carrying one phone number and keeps the state its three listeners read back:
 * request id, pending buffers, listener group and parsed response. CODE both picks the address
 * from AdrsCache and is passed to the packer along with the context.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PhoneNoRequest extends BaseRequest {
    private String phoneNo;
    private final short CODE = (short)56;

    public final int sendPhoneNo(String aPhoneNo, Context context, ResponseHandler handler) {
        this.phoneNo = aPhoneNo;
        this.context = context;
        this.callback = handler;
        listeners = new CallbackGroup();
        listeners.add(new PhoneNoDoneListener(this));
        listeners.add(new PhoneNoFailListener(this));
        listeners.add(new PhoneNoResultListener(this));
        Logger.info(tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String adr = AdrsCache.getText(CODE, UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte) 2, 
                CODE, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap params = new NullSafeMap();
        params.putSafe("PhoneNo", phoneNo);
        requestId = NetworkFacade.sendRequestWithBytes(adr, packer.pack(params), 
                responseData, listeners, this.context);
        // The buffer is stored only after sendRequestWithBytes returns the id, under that id;
        // PhoneNoDoneListener fetches and removes it on completion.
        pendingRequests.put(requestId, responseData);
        return requestId;
    }

    HashMap pendingRequests = new HashMap();
    CallbackGroup listeners;
    ResponseParser response;
    int requestId;
    
}
