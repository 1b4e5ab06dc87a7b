/*
 * Requests a user's photo with protocol number 13. sendRequest records uin and photoType, builds
 * the three listeners in a new CallbackGroup, packs Uin, PhotoType and CheckSum, and sends them
 * through NetworkFacade. uin and photoType stay in package fields because
 * PhotoRequestSuccessListener copies them into the NdIcon it returns, and the id keys the
 * ResponseData in pendingRequests.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PhotoRequest extends BaseRequest {
    private final short protocolId = (short) 13;
    private String checkSum;
    HashMap pendingRequests = new HashMap();
    String photoType;
    int requestId;
    ResponseParser response;
    CallbackGroup requestController;
    String uin;

    public final int sendRequest(String uin, String photoType, Context context, ResponseHandler callback) {
        this.uin = uin;
        this.photoType = photoType;
        // CheckSum is packed from null on every call because this line resets it first.
        this.checkSum = null;
        this.context = context;
        this.callback = callback;
        this.requestController = new CallbackGroup();
        this.requestController.add(new PhotoRequestSuccessListener(this));
        this.requestController.add(new PhotoRequestErrorListener(this));
        this.requestController.add(new PhotoRequestFailListener(this));
        Logger.info(this.tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String serverUrl = AdrsCache.getText(13, UrlConstants.encodedKeyA);
        RequestPacker requestPacker = new RequestPacker((byte) 0, (short) 13, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap parameters = new NullSafeMap();
        parameters.putSafe("Uin", this.uin);
        parameters.putSafe("PhotoType", this.photoType);
        parameters.putSafe("CheckSum", this.checkSum);
        // A new send replaces requestId, so the listeners drop callbacks from earlier sends.
        this.requestId = NetworkFacade.sendRequestWithBytes(serverUrl, requestPacker.pack(parameters), responseData, this.requestController, this.context);
        this.pendingRequests.put(Integer.valueOf(this.requestId), responseData);
        return this.requestId;
    }
}
