/*
 * Builds and sends the app-update query. sendRequest stores its inputs, puts three listeners into
 * a fresh CallbackGroup, packs Platform, AppIdentifier, OsVersion, AppVersion and an optional
 * IsDebug flag, and hands the bytes to NetworkFacade. The returned id and the ResponseData holder
 * are kept in fields that AppUpdateRequestSuccessListener reads when the reply arrives, and the
 * two error listeners compare against the same id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class AppUpdateRequest extends BaseRequest {
    private String appIdentifier;
    private String appVersion;
    /**
     * Maps a request id to the ResponseData passed to the send; the success listener takes its
     * entry out when the reply arrives.
     */
    HashMap pendingRequests = new HashMap();
    /**
     * Overwritten on each send, so the listeners ignore callbacks whose id differs and only the
     * latest send is reported.
     */
    int requestId;
    ResponseParser response;
    CallbackGroup requestController;
    private final short protocolId = (short) 15;
    private String osVersion;

    public final int sendRequest(String appIdentifier, String osVersion, String appVersion, Context context, ResponseHandler callback) {
        this.appIdentifier = appIdentifier;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.context = context;
        this.callback = callback;
        this.requestController = new CallbackGroup();
        this.requestController.add(new AppUpdateRequestSuccessListener(this));
        this.requestController.add(new AppUpdateRequestErrorListener(this));
        this.requestController.add(new AppUpdateRequestFailListener(this));
        Logger.info(this.tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        // The number 15 is used both for the AdrsCache lookup and as the packer's protocol number,
        // the same value as protocolId.
        String serverUrl = AdrsCache.getText(15, UrlConstants.encodedKeyA);
        RequestPacker requestPacker = new RequestPacker((byte) 0, (short) 15, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap parameters = new NullSafeMap();
        parameters.putSafe("Platform", "8");
        parameters.putSafe("AppIdentifier", this.appIdentifier);
        parameters.putSafe("OsVersion", this.osVersion);
        parameters.putSafe("AppVersion", this.appVersion);
        // IsDebug is added only when either PlatformState flag is set; otherwise the key is
        // absent.
        if (PlatformState.debugMode || PlatformState.debugLog) {
            parameters.putSafe("IsDebug", "1");
        }
        this.requestId = NetworkFacade.sendRequestWithBytes(serverUrl, requestPacker.pack(parameters), responseData, this.requestController, this.context);
        this.pendingRequests.put(Integer.valueOf(this.requestId), responseData);
        return this.requestId;
    }
}
