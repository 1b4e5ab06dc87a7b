/*
 * Fetches an app-information record from the server and hands it to a ResponseHandler. request
 * stores the caller's arguments and builds a group of three listeners. It then packs the device
 * and query fields into a binary body, sends it through NetworkFacade and keeps the returned
 * ResponseData in responses under the request id. handleResponse is the completion step: it
 * detaches the listeners, parses the stored bytes and dispatches a result code with either a
 * filled RecipientInfo or null. It depends on the requestId, callbacks and stored buffer that
 * request set up, so request must run first.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.RecipientInfo;

import java.util.HashMap;

public final class AppInfoRequest extends BaseRequest {
    int requestId;
    ResponseParser parser;
    CallbackGroup callbacks;
    private String infoId;
    /**
     * Maps a request id to the ResponseData buffer that the network layer fills; request adds the
     * entry and handleResponse removes it.
     */
    HashMap responses = new HashMap<>();
    private final short actionCode;
    private int infoType;

    public AppInfoRequest() {
        // Both values are fixed here; infoType is replaced by the caller's value in request.
        actionCode = 19;
        infoType = 1;
    }

    // Parses the response stored for the given request and passes the result to the caller
    static void handleResponse(AppInfoRequest request, int id) {
        ResponseData data = (ResponseData) request.responses.get(id);
        try {
            NetworkFacade.getInstance();
            // The listeners are detached before parsing. A failure while detaching or removing the
            // entry is only printed, and parsing still goes on.
            NetworkFacade.detachCallback(request.requestId, request.callbacks);
            request.responses.remove(Integer.valueOf(request.requestId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An absent or zero-length body is dispatched as -3 with no result object, the same code
        // used when the parser rejects the bytes.
        if (data.getData() != null && data.getData().length != 0) {
            request.parser = new ResponseParser(data.getData());
            if (!request.parser.isValid()) {
                Logger.error(request.tag, "Invalid data!", request.context);
                request.dispatchResult(request.parser, -3, null);
            } else {
                int code = request.parser.getResultCode();
                switch (code) {
                    case 0:
                        {
                            Logger.info(request.tag, "success request data!", request.context);
                            // The reply's fields travel in RecipientInfo slots: AppInfo in name,
                            // AppUrl in phone and DateTime in address, so readers must use those
                            // getters.
                            RecipientInfo info = new RecipientInfo();
                            info.setName(request.parser.getValue("AppInfo"));
                            info.setPhone(request.parser.getValue("AppUrl"));
                            info.setAddress(request.parser.getValue("DateTime"));
                            request.dispatchResult(request.parser, code, info);
                            break;
                        }
                    case 2:
                        Logger.error(request.tag, "this error code is " + code, request.context);
                        // Result code 2 clears the shared login flag and session id before the
                        // error is dispatched, so later reads of PlatformState see no session.
                        PlatformState.loggedIn = false;
                        PlatformState.sessionId = null;
                        request.dispatchResult(request.parser, code, null);
                        break;
                    default:
                        Logger.error(request.tag, "this error code is " + code, request.context);
                        request.dispatchResult(request.parser, code, null);
                        break;
                }
            }
        } else {
            request.dispatchResult(request.parser, -3, null);
        }
    }

    public final int request(int infoType, String infoId, Context context, ResponseHandler handler) {
        this.infoType = infoType;
        this.infoId = infoId;
        this.context = context;
        this.callback = handler;
        // A new group is made on each call; handleResponse detaches this same instance, so it must
        // not be replaced between the two calls.
        callbacks = new CallbackGroup();
        callbacks.add(new AppInfoResponseListener(this));
        callbacks.add(new ValueChangeAdapter(this));
        callbacks.add(new PageChangeListener(this));
        Logger.info(tag, "begin request data!", context);
        ResponseData data = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String url = AdrsCache.getText(19, UrlConstants.encodedKeyA);
        // The same 19 is used for the address lookup and for the packer, matching actionCode.
        RequestPacker packer = new RequestPacker((byte) 0, (short) 19, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap params = new NullSafeMap();
        params.putSafe("Platform", "8");
        params.putSafe("OsVersion", DeviceInfo.getOsVersion());
        params.putSafe("AppIdentifier", this.context.getPackageName());
        params.putSafe("AppVersion", String.valueOf(DeviceInfo.getVersionCode(this.context)));
        // InfoType and AppVersion are sent as decimal strings, for example infoType 2 becomes "2".
        params.putSafe("InfoType", String.valueOf(this.infoType));
        params.putSafe("InfoId", this.infoId);
        // The id returned by the network layer keys the buffer in responses and is also returned
        // to the caller.
        requestId = NetworkFacade.sendRequestWithBytes(url, packer.pack(params), data, callbacks, this.context);
        responses.put(requestId, data);
        return requestId;
    }
}
