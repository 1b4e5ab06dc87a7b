/*
 * Sends command 315 with no parameters and wires up completion, error and status listeners that
 * report back through dispatchResult. request records the context and handler, registers the
 * listeners, packs and sends the bytes, and keeps the reply buffer in pendingRequests under the
 * returned id until FriendListCompleteListener takes it.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class FriendListRequest extends BaseRequest {
    private final short command;

    /**
     * Maps a request id to the buffer the network layer fills; the completion listener removes the
     * entry.
     */
    HashMap<Integer, ResponseData>           pendingRequests;
    CallbackGroup                            listeners;
    /**
     * Id of the latest send. The listeners compare against this field, so after a second request
     * call, completions for the first one are ignored.
     */
    int                                      requestId;
    ResponseParser                           response;

    public FriendListRequest() {
        command = 315;
        pendingRequests = new HashMap<Integer, ResponseData>();
    }

    public final int request(Context ctx, ResponseHandler handler) {
        context = ctx;
        callback = handler;
        listeners = new CallbackGroup();
        listeners.add(new FriendListCompleteListener(this));
        listeners.add(new RequestErrorNotifier(this));
        listeners.add(new RequestStatusNotifier(this));
        
        Logger.info(tag, "begin request data!", context);
        ResponseData res = new ResponseData();
        String url = AdrsCache.getInstance().getText(command,
                UrlConstants.encodedKeyE);
        RequestPacker packer = new RequestPacker((byte) 0,
                command, context);
        byte[] data = packer.pack();
        requestId = NetworkFacade.getInstance().sendRequestWithBytes(url, data,
                res, listeners, context);
        // The buffer is keyed by the returned id, which is how the completion listener finds it.
        pendingRequests.put(requestId, res);
        return requestId;
    }
}
