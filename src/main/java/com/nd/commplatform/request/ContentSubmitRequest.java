/*
 * Sends a content submission for an account. It stores the inputs and builds a callback group of
 * complete, progress and error listeners bound to this request. AccountId, AccountType and Content
 * are packed under request code 432 and posted to the address AdrsCache returns for that code. The
 * id it returns is kept in requestId and maps to the ResponseData buffer that the completion
 * listener later reads and removes.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class ContentSubmitRequest extends BaseRequest {

    private String accountId;
    private int accountType;
    private String content;
    /**
     * Code 432 selects both the service address and the packer header.
     */
    private final short requestCode = 432;

    HashMap pendingRequests = new HashMap();

    CallbackGroup callbacks;
    ResponseParser response;
    int requestId;

    public final int sendRequest(final String accountId, final int accountType,
            final String content, final Context context,
            final ResponseHandler callback) {
        this.accountId = accountId;
        this.content = content;
        this.accountType = accountType;

        this.context = context;
        this.callback = callback;

        callbacks = new CallbackGroup();

        callbacks.addCompleteListener(new ContentSubmitCompleteListener(this));
        callbacks.addProgressListener(new ContentSubmitErrorListener(this));
        callbacks.addErrorListener(new ContentSubmitFailListener(this));

        Logger.debug(tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade networkFacade = NetworkFacade.getInstance();
        AdrsCache ac = AdrsCache.getInstance();

        String serviceUrl = ac.getText(requestCode, UrlConstants.encodedKeyF);
        RequestPacker packer = new RequestPacker((byte) 0, requestCode, this.context);

        Logger.debug("TAG", "Set request parameters!", this.context);
        NullSafeMap parameters = new NullSafeMap();
        parameters.putSafe("AccountId", this.accountId);
        // AccountType is sent as its decimal text; for example, 3 becomes "3".
        parameters.putSafe("AccountType", String.valueOf(this.accountType));
        parameters.putSafe("Content", this.content);
        requestId = networkFacade.sendRequestWithBytes(serviceUrl, packer.pack(parameters), responseData, callbacks, this.context);
        // The completion listener looks this buffer up by id and then removes it.
        pendingRequests.put(requestId, responseData);
        return requestId;
    }
}
