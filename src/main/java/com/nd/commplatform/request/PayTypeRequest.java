/*
 * Sends one pay-type query for a phone number and wires three listeners that report back through
 * dispatchResult. requestPayType stores the phone, context and callback, packs the phone number
 * into a request body, sends it to a host read from the address cache and records the response
 * buffer under the returned request id. The listeners read requestId, httpRequest, payResponse and
 * pendingRequests directly, which is why these fields have package access.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class PayTypeRequest extends BaseRequest
{
    /**
     * Null until the finish listener parses a body; the error and fail listeners pass its current
     * value to dispatchResult.
     */
    ResponseParser payResponse;
    
    /**
     * 请求句柄
     */
    int requestId;
    
    /**
     * 请求回调组合类
     */
    CallbackGroup httpRequest;
    private String phoneNum;
    /**
     * Maps a request id to the buffer the network layer fills; the finish listener reads the entry
     * and then removes it.
     */
    HashMap<Integer, ResponseData> pendingRequests = new HashMap<Integer, ResponseData>();

    public final int requestPayType(String paramString, Context paramContext, ResponseHandler paramCallback)
    {
        this.phoneNum = paramString;
        this.context = paramContext;
        this.callback = paramCallback;
        this.httpRequest = new CallbackGroup();
        this.httpRequest.addCompleteListener(new PayTypeFinishListener(this));
        this.httpRequest.addProgressListener(new PayTypeErrorListener(this));
        this.httpRequest.addErrorListener(new PayTypeFailListener(this));
        Logger.info(this.tag, "begin request data!", paramContext);
        ResponseData localResponseData = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String host = AdrsCache.getText(6, UrlConstants.encodedKeyA);
        RequestPacker requestPacker = new RequestPacker((byte)0, (short)6, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap localNullSafeMap = new NullSafeMap();
        localNullSafeMap.putSafe("PhoneNum", this.phoneNum);
        byte[] requestBytes = requestPacker.pack(localNullSafeMap);
        // The listeners compare incoming ids with requestId, which is assigned only when this call
        // returns, and the buffer is registered under that id afterwards.
        this.requestId = NetworkFacade.sendRequestWithBytes(host, requestBytes, localResponseData, this.httpRequest, this.context);
        this.pendingRequests.put(Integer.valueOf(this.requestId), localResponseData);
        return this.requestId;
    }
}
