/*
 * Asks for the leaderboard list of one app. The app id is packed as AppId under request code 502
 * and posted to the address AdrsCache holds for that code under encodedKeyG. Listeners bound to
 * this request read the reply through requestId and the pendingRequests buffer.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class LeaderBoardRequest extends BaseRequest {

    private int appId;
    /**
     * Code 502 selects both the service address and the packer header.
     */
    private final short requestCode = 502;

    HashMap pendingRequests = new HashMap();

    CallbackGroup callbacks;
    ResponseParser response;
    int requestId;

    public final int sendRequest(int appId, final Context context,
            final ResponseHandler callback) {
        this.appId = appId;
        this.context = context;
        this.callback = callback;
        
        // A new listener group is built for each send, and each listener holds this request.
        callbacks = new CallbackGroup();

        callbacks.addCompleteListener(new LeaderBoardCompleteListener(this));
        callbacks.addProgressListener(new LeaderBoardErrorListener(this));
        callbacks.addErrorListener(new LeaderBoardFailListener(this));

        Logger.debug(tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade networkFacade = NetworkFacade.getInstance();
        AdrsCache ac = AdrsCache.getInstance();
        String serviceUrl = ac.getText(requestCode, UrlConstants.encodedKeyG);
        RequestPacker packer = new RequestPacker((byte) 0, requestCode, this.context);

        Logger.debug("TAG", "Set request parameters!", this.context);
        NullSafeMap parameters = new NullSafeMap();
        // AppId is sent as decimal text; for example, 1001 becomes "1001".
        parameters.putSafe("AppId", String.valueOf(this.appId));
        requestId = networkFacade.sendRequestWithBytes(serviceUrl, packer.pack(parameters), responseData, callbacks, this.context);
        // The completion listener looks the buffer up by this id.
        pendingRequests.put(requestId, responseData);
        return requestId;
    }
}
