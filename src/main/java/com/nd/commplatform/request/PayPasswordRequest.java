/*
 * Sends command 10 carrying up to three caller-supplied settings (CanAdd, CanPayPassword and
 * CanPassword) and wires the completion, status and error listeners that report back through
 * dispatchResult. The reply buffer is kept in pendingRequests under the returned id. requestId
 * records the latest send so the listeners can ignore other ids.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PayPasswordRequest extends BaseRequest {
    private final short command;
    /**
     * Read by the completion listener as the ModeSetting label; request resets it to null on each
     * call.
     */
    String            uin;
    private String    canAdd;
    private String    canPayPassword;
    private String    canPassword;

    HashMap<Integer, ResponseData>           pendingRequests;
    CallbackGroup                            listeners;
    int                                      requestId;
    ResponseParser                           response;

    public PayPasswordRequest() {
        command = 10;
        pendingRequests = new HashMap<Integer, ResponseData>();
    }

    /**
     * Each argument maps to one parameter, and a null argument leaves that parameter out of the
     * packed data. For example, passing only canPwd "1" sends just CanPassword=1.
     */
    public final int request(String property, String canPayPwd,
            String canPwd, Context ctx, ResponseHandler handler) {
        uin = null;
        canAdd = property;
        canPayPassword = canPayPwd;
        canPassword = canPwd;
        context = ctx;
        callback = handler;
        listeners = new CallbackGroup();
        listeners.add(new PayPasswordCompleteListener(this));
        listeners.add(new PayPasswordStatusListener(this));
        listeners.add(new PayPasswordResultListener(this));

        Logger.info(tag, "begin request data!", context);
        ResponseData res = new ResponseData();
        String url = AdrsCache.getInstance().getText(command,
                UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte) 0,
                command, context);
        Logger.info("TAG", "Set request parameters!", context);
        NullSafeMap params = new NullSafeMap();
        if (uin != null)
            params.putSafe("Uin", uin);
        if (canAdd != null)
            params.putSafe("CanAdd", canAdd);
        if (canPayPassword != null)
            params.putSafe("CanPayPassword", canPayPassword);
        if (canPassword != null)
            params.putSafe("CanPassword", canPassword);

        byte[] data = packer.pack(params);
        requestId = NetworkFacade.getInstance().sendRequestWithBytes(url, data,
                res, listeners, context);
        // The completion listener fetches and removes this buffer by id.
        pendingRequests.put(requestId, res);
        return requestId;
    }

}
