/*
 * Sends a request carrying a phone number and a user name. It holds the state its listeners read:
 * the current request id, the pending response buffers, the listener group and the parsed
 * response. The send packs PhoneNo and UserName under CODE, which also selects the address from
 * AdrsCache. It files the returned id with its buffer in pendingRequests for
 * PhoneAndUserNameDoneListener.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PhoneAndUserNameRequest extends BaseRequest {
    private String userName;
    private String phoneNo;
    private final short CODE = (short)58;

    public final int sendPhoneAndUserName(String aUser, String aPhoneNo, Context context, ResponseHandler handler) {
        this.userName = aUser;
        this.phoneNo = aPhoneNo;
        this.context = context;
        this.callback = handler;
        // Each call replaces the group and requestId, so only the most recent send's callbacks
        // pass the listeners' id checks.
        listeners = new CallbackGroup();
        listeners.add(new PhoneAndUserNameDoneListener(this));
        listeners.add(new OrderedRefreshListener(this));
        listeners.add(new SwappedRefreshListener(this));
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
        params.putSafe("UserName", userName);
        requestId = NetworkFacade.sendRequestWithBytes(adr, packer.pack(params), 
                responseData, listeners, this.context);
        pendingRequests.put(requestId, responseData);
        return requestId;
    }
    
    HashMap pendingRequests = new HashMap();
    CallbackGroup listeners;
    ResponseParser response;
    int requestId;
    
}
