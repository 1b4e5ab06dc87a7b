/*
 * Sends an Emotion value with protocol number 9. sendRequest stores its inputs, attaches fresh
 * success, error and fail listeners in a new CallbackGroup, packs the single Emotion parameter and
 * sends it through NetworkFacade. The returned id is kept in requestId and maps to the
 * ResponseData in pendingRequests, which EmotionRequestSuccessListener reads back when the reply
 * completes.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class EmotionRequest extends BaseRequest {
    private String emotion;
    HashMap pendingRequests = new HashMap();
    int requestId;
    ResponseParser response;
    CallbackGroup requestController;
    private final short protocolId = (short) 9;

    public final int sendRequest(String emotion, Context context, ResponseHandler callback) {
        this.emotion = emotion;
        this.context = context;
        this.callback = callback;
        this.requestController = new CallbackGroup();
        this.requestController.add(new EmotionRequestSuccessListener(this));
        this.requestController.add(new EmotionRequestErrorListener(this));
        this.requestController.add(new EmotionRequestFailListener(this));
        Logger.info(this.tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String serverUrl = AdrsCache.getText(9, UrlConstants.encodedKeyA);
        RequestPacker requestPacker = new RequestPacker((byte) 0, (short) 9, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap parameters = new NullSafeMap();
        parameters.putSafe("Emotion", this.emotion);
        // The listeners match incoming callbacks against this id, so a second call stops them
        // reporting the first one.
        this.requestId = NetworkFacade.sendRequestWithBytes(serverUrl, requestPacker.pack(parameters), responseData, this.requestController, this.context);
        this.pendingRequests.put(Integer.valueOf(this.requestId), responseData);
        return this.requestId;
    }
}
