/*
 * Sends an image submission. The content text, the account type and an optional image are stored,
 * and the image bytes are Base64-encoded. The fields are packed under request code 431 and posted
 * to the address AdrsCache holds for that code. Complete, progress and error listeners bound to
 * this request handle the reply through requestId and the pendingRequests buffer.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class ImageSubmitRequest extends BaseRequest {

    private String accountType;
    private String content;
    private String imageData;

    /**
     * Code 431 selects both the service address and the packer header.
     */
    private final short requestCode = 431;

    HashMap pendingRequests = new HashMap();

    CallbackGroup callbacks;
    ResponseParser response;
    int requestId;

    public final int sendRequest(final String content, final String accountType,
            final byte[] imageData, final Context context,
            final ResponseHandler callback) {
        this.accountType = accountType;
        this.content = content;
        // An empty or null image clears imageData, so the ImageData parameter is omitted.
        if (imageData != null && imageData.length > 0) {
            // Base64 text lets the binary image travel as a string parameter; for example, three
            // bytes become four characters.
            this.imageData = Base64Codec.encode(imageData);
        } else {
            this.imageData = null;
        }

        this.context = context;
        this.callback = callback;

        // A new listener group is built for each send, and each listener holds this request.
        callbacks = new CallbackGroup();

        callbacks.addCompleteListener(new ImageSubmitCompleteListener(this));
        callbacks.addProgressListener(new ImageSubmitErrorListener(this));
        callbacks.addErrorListener(new ImageSubmitFailureListener(this));

        Logger.debug(tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade networkFacade = NetworkFacade.getInstance();
        AdrsCache ac = AdrsCache.getInstance();

        String serviceUrl = ac.getText(requestCode, UrlConstants.encodedKeyF);
        RequestPacker packer = new RequestPacker((byte) 0, requestCode, this.context);

        Logger.debug("TAG", "Set request parameters!", this.context);
        NullSafeMap parameters = new NullSafeMap();
        parameters.putSafe("AccountType", this.accountType);
        parameters.putSafe("Content", this.content);
        // The parameter is added only when an encoding was produced above.
        if (this.imageData != null) {
            parameters.putSafe("ImageData", this.imageData);
        }

        requestId = networkFacade.sendRequestWithBytes(serviceUrl, packer.pack(parameters), responseData, callbacks, this.context);
        // The buffer is keyed by the returned id for the completion listener.
        pendingRequests.put(requestId, responseData);
        return requestId;
    }
}
