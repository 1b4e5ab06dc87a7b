/*
 * Fetches a page from serviceUrl plus a caller-supplied path and passes the body on as a UTF-8
 * string. request() wires the three PageData listeners into a CallbackGroup, sends through
 * NetworkFacade and stores the ResponseData buffer under the returned id. handleComplete detaches
 * the callbacks and dispatches the text with code 0, or -3 when the body is empty. handleFailure
 * dispatches -2.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class PageDataRequest extends BaseRequest {
    int requestId;
    ResponseParser response;
    CallbackGroup callbackGroup;
    private String path;
    private Context context2;
    HashMap pendingRequests = new HashMap<>();

    static void handleComplete(PageDataRequest request, int requestId) {
        // The buffer is read before its entry is removed, so the data survives the cleanup.
        ResponseData responseData = (ResponseData) request.pendingRequests.get(requestId);
        try {
            NetworkFacade.getInstance().detachCallback(request.requestId, request.callbackGroup);
            request.pendingRequests.remove(Integer.valueOf(request.requestId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseData.getData() != null && responseData.getData().length != 0) {
            byte[] result = responseData.getData();
            try {
                String resultString = new String(result, "utf-8");
                // No parsing happens here: the raw decoded text goes to the handler with code 0.
                request.dispatchResult(request.response, 0, resultString);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // empty response
            request.dispatchResult(request.response, -3, null);
        }
    }

    static void handleFailure(PageDataRequest request, ResponseParser response) {
        request.dispatchResult(response, -2, null);
    }

    public final int request(Context context, String path, ResponseHandler handler) {

        ResponseData responseData;
        String url;
        this.context2 = context;
        this.path = path;
        this.callback = handler;
        this.callbackGroup = new CallbackGroup();
        this.callbackGroup.addCompleteListener(new PageDataCompleteListener(this));
        this.callbackGroup.addProgressListener(new PageDataProgressListener(this));
        this.callbackGroup.addErrorListener(new PageDataErrorListener(this));
        Logger.info(this.tag, "begin request data!", context);
        responseData = new ResponseData();
        // Example: for the path "/list" the URL is serviceUrl followed directly by "/list", with
        // no separator added. A null serviceUrl would become the text "null".
        url = new StringBuilder(String.valueOf(UrlConstants.serviceUrl)).append(this.path).toString();
        this.requestId = NetworkFacade.getInstance().sendRequest(url, responseData, this.callbackGroup,
                this.context2);
        // The buffer is stored under the returned id so handleComplete can find it when the
        // callback arrives.
        this.pendingRequests.put(this.requestId, responseData);

        return this.requestId;
    }
}
