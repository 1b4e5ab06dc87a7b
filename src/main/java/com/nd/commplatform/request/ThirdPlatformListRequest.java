/*
 * Requests the list of third-party platforms. requestThirdPlatformList registers completion,
 * progress and error listeners bound to this object, packs an empty parameter map for the fixed
 * command, sends it, and keeps the ResponseData under the returned id for
 * ThirdPlatformListCompleteListener.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class ThirdPlatformListRequest extends BaseRequest
{

	/**
	 * Maps request ids to the ResponseData that the send fills in; the completion listener removes
	 * its own entry.
	 */
	HashMap pendingRequests;
	
	int requestId;
	
    ResponseParser response;
    
    CallbackGroup callbacks;
	
    private short command;

  
    public ThirdPlatformListRequest()
    {
        command = 39;
        pendingRequests = new HashMap();
    }
    
    
    public final int requestThirdPlatformList(Context context, ResponseHandler callback)
    {
        this.context = context;
        this.callback = callback;
        callbacks = new CallbackGroup();
        callbacks.addCompleteListener(new ThirdPlatformListCompleteListener(this));
        callbacks.addProgressListener(new ThirdPlatformListErrorListener(this));
        callbacks.addErrorListener(new ThirdPlatformListFailureListener(this));
        Logger.debug(tag, "begin request data!", context);
        ResponseData data = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String url = AdrsCache.getText(command, UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte)0, command, this.context);
        Logger.debug("TAG", "Set request parameters!", this.context);
        HashMap strHashMap = new HashMap();
        byte content[] = packer.pack(strHashMap);
        // requestId is overwritten here, so listeners from an earlier call ignore that call's
        // later events.
        requestId = NetworkFacade.sendRequestWithBytes(url, content, data, callbacks, this.context);
        pendingRequests.put(requestId, data);
        return requestId;
    }
    
}
