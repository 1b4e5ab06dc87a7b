/*
 * Sends a third-party login request carrying an account type and a third-party id, and routes the
 * outcome to the caller's ResponseHandler. startRequest stores the inputs, registers three
 * listeners on a new CallbackGroup, packs the parameters and sends them. The listeners match
 * replies by requestId and read the buffered bytes from pendingRequests, so only the latest
 * request on an instance is tracked.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 第三方登陆请求
 * 
 * 
 */
public final class ThirdPartyLoginRequest extends BaseRequest {
    private String thirdId;
    /**
     * Passed to RequestPacker and used as the AdrsCache key for the target address.
     */
    private short requestType = 35;
    String accountType;

    /**
     * 进行网络请求
     * 
     * @param accountType
     *            账号类型
     * @param thirdId
     *            第三方ID
     * @param context
     *            上下文
     * @param responseHandler
     *            结果回调
     * @return 请求ID
     */
    public final int startRequest(String accountType, String thirdId,
            Context context, ResponseHandler responseHandler) {
        this.accountType = accountType;
        this.thirdId = thirdId;
        this.context = context;
        this.callback = responseHandler;
        // A fresh group is made on each call; the listeners hold this instance and compare ids
        // against requestId, which is overwritten below.
        callbacks = new CallbackGroup();
        callbacks.add(new LoginResultListener(this));
        callbacks.add(new LoginPrimaryListener(this));
        callbacks.add(new LoginSecondaryListener(this));
        Logger.info(this.tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade networkFacade = NetworkFacade.getInstance();
        AdrsCache adrsCache = AdrsCache.getInstance();
        String url = adrsCache.getText(requestType, UrlConstants.encodedKeyA);
        RequestPacker requestPacker = new RequestPacker((byte) 0,
                requestType, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("AccountType", this.accountType);
        params.put("ThirdId", this.thirdId);
        byte[] dataToSend = requestPacker.pack(params);
        requestId = networkFacade.sendRequestWithBytes(url, dataToSend, responseData,
                callbacks, this.context);
        // LoginResultListener reads the response buffer by this id and removes the entry after
        // completion.
        pendingRequests.put((Integer) requestId, (ResponseData) responseData);
        return requestId;
    };

    ResponseParser response;
    HashMap pendingRequests;
    int requestId;
    /**
     * Kept so the result listener can detach exactly these callbacks from NetworkFacade.
     */
    CallbackGroup callbacks;

    public ThirdPartyLoginRequest() {
        this.pendingRequests = new HashMap();
    }
}
