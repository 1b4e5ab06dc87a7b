/*
 * Requests a user's profile with command 11, sending the Uin and three fetch flags that default to
 * "1". request stores the arguments, registers the completion, status and error listeners, and
 * packs and sends the parameters. It keeps the reply buffer in pendingRequests under the returned
 * id for UserInfoCompleteListener.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class UserInfoRequest2 extends BaseRequest {
    private final short command;
    private String    uin;
    private String    fetchBaseInfo;
    private String    fetchPoint;
    private String    fetchEmotion;

    HashMap<Integer, ResponseData>           pendingRequests;
    CallbackGroup                            listeners;
    int                                      requestId;
    ResponseParser                           response;

    public UserInfoRequest2() {
        command = 11;
        pendingRequests = new HashMap<Integer, ResponseData>();
        // The flags start as "1" and are overwritten only by non-null arguments.
        fetchBaseInfo = "1";
        fetchPoint = "1";
        fetchEmotion = "1";
    }

    /**
     * A null flag argument keeps the value from an earlier call on this instance, not the default.
     * For example, a first call with getPoint "0" followed by a call with null still sends
     * GetPoint=0.
     */
    public final int request(String uin, String getBaseInfo,
            String getPoint, String getEmotion, Context context,
            ResponseHandler callback) {
        this.uin = uin;
        if (getBaseInfo != null)
            fetchBaseInfo = getBaseInfo;
        if (getPoint != null)
            fetchPoint = getPoint;
        if (getEmotion != null)
            fetchEmotion = getEmotion;
        
        this.context = context;
        this.callback = callback;
        listeners = new CallbackGroup();
        listeners.add(new UserInfoCompleteListener(this));
        listeners.add(new UserInfoStatusListener(this));
        listeners.add(new UserInfoResultListener(this));
        
        Logger.info(tag, "begin request data!", context);
        ResponseData res = new ResponseData();
        String url = AdrsCache.getInstance().getText(command,
                UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte) 0,
                command, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap params = new NullSafeMap();
        // All four parameters are put on every call, even when uin is null.
        params.putSafe("Uin", this.uin);
        params.putSafe("GetBaseInfo", this.fetchBaseInfo);
        params.putSafe("GetPoint", this.fetchPoint);
        params.putSafe("GetEmotion", this.fetchEmotion);
        byte[] data = packer.pack(params);
        requestId = NetworkFacade.getInstance().sendRequestWithBytes(url,
                data, res, listeners, this.context);
        // Keyed by the id that the completion listener checks against requestId.
        pendingRequests.put(requestId, res);
        return requestId;
    }

}
