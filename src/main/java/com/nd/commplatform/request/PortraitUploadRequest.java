/*
 * Uploads a portrait image with command 0x000C. upload keeps the raw bytes on the request,
 * Base64-encodes them into a PhotoData parameter and sends the packed data. It stores the reply
 * buffer in pendingRequests under the returned id. The completion listener later decodes the same
 * stored bytes into a bitmap to generate icons.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PortraitUploadRequest extends BaseRequest {
    private final short command;
    /**
     * Kept after sending because the completion listener decodes it on success.
     */
    byte[]                 photoData;        // 上传的图片数据

    HashMap<Integer, ResponseData> pendingRequests;
    CallbackGroup                  listeners;
    int                            requestId;
    ResponseParser                 response;

    public PortraitUploadRequest() {
        command = 0x000C;
        pendingRequests = new HashMap<Integer, ResponseData>();
    }

    public final int upload(byte[] data, Context ctx, ResponseHandler handler) {
        photoData = data;
        context = ctx;
        callback = handler;
        listeners = new CallbackGroup();
        listeners.add(new PortraitUploadCompleteListener(this));
        listeners.add(new PortraitUploadStatusListener(this));
        listeners.add(new PortraitUploadResultListener(this));

        Logger.info(tag, "begin request data!", context);

        ResponseData res = new ResponseData();
        String url = AdrsCache.getInstance().getText(command,
                UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte) 0,
                command, context);

        Logger.info("TAG", "Set request parameters!", context);
        NullSafeMap params = new NullSafeMap();
        // A null or empty array sends no PhotoData parameter, but the request is still sent.
        if (photoData != null && photoData.length > 0) {
            params.putSafe("PhotoData", new String(Base64Codec.encode(photoData)));
        }
        byte[] data2 = packer.pack(params);

        requestId = NetworkFacade.getInstance().sendRequestWithBytes(url,
                data2, res, listeners, context);
        // The completion listener looks up this buffer by the returned id.
        pendingRequests.put(requestId, res);

        return requestId;
    }
}
