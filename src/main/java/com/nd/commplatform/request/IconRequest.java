/*
 * Requests an app icon with protocol number 14. sendRequest records appId, sets up the three
 * listeners in a new CallbackGroup, packs CheckSum and AppId, and sends them through
 * NetworkFacade. The id it returns keys the ResponseData in pendingRequests, and appId stays in a
 * field because IconRequestSuccessListener copies it into the result.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class IconRequest extends BaseRequest {
    private final short protocolId = (short) 14;
    String appId;
    private String checkSum;
    HashMap pendingRequests = new HashMap();
    int requestId;
    ResponseParser response;
    CallbackGroup requestController;

    public final int sendRequest(String appId, Context context, ResponseHandler callback) {
        this.appId = appId;
        // checkSum is set to null on every call, so the CheckSum parameter is packed from null
        // each time.
        this.checkSum = null;
        this.context = context;
        this.callback = callback;
        this.requestController = new CallbackGroup();
        this.requestController.add(new IconRequestSuccessListener(this));
        this.requestController.add(new IconRequestErrorListener(this));
        this.requestController.add(new IconRequestFailListener(this));
        Logger.info(this.tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String serverUrl = AdrsCache.getText(14, UrlConstants.encodedKeyA);
        RequestPacker requestPacker = new RequestPacker((byte) 0, (short) 14, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap parameters = new NullSafeMap();
        parameters.putSafe("CheckSum", this.checkSum);
        parameters.putSafe("AppId", this.appId);
        // Overwriting requestId makes the listeners ignore replies to earlier sends.
        this.requestId = NetworkFacade.sendRequestWithBytes(serverUrl, requestPacker.pack(parameters), responseData, this.requestController, this.context);
        this.pendingRequests.put(Integer.valueOf(this.requestId), responseData);
        return this.requestId;
    }
}
