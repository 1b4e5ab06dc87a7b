/*
 * Sends a bind request for a third-party platform with its OAuth parameters, and reports the
 * result to the caller's ResponseHandler. startRequest records the inputs and registers
 * BindResultListener, BindPrimaryListener and BindSecondaryListener on a new CallbackGroup. It
 * then packs ThirdPlatformType, OAuthParams and OAuthVersion "2" and sends them. The listeners
 * find the reply through requestId and pendingRequests, which this instance shares with them.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 第三方绑定数据
 * 
 * 
 */
public final class ThirdPlatformBindRequest extends BaseRequest {
    private String oauthParams;
    private String oauthVersion;
    /**
     * Passed to RequestPacker and used as the AdrsCache key for the address.
     */
    private short requestType = 43;
    String accountType;

    /**
     * 进行网络请求
     * 
     * @param accountType
     *            第三方平台类型
     * @param oauthParams
     *            授权参数
     * @param context
     *            上下文
     * @param responseHandler
     *            结果回调
     * @return 请求ID
     */
    public final int startRequest(String accountType, String oauthParams,
            Context context, ResponseHandler responseHandler) {
        this.accountType = accountType;
        this.oauthParams = oauthParams;
        // Assigned on every call, so OAuthVersion "2" goes into each packed request.
        oauthVersion = "2";
        this.context = context;
        this.callback = responseHandler;
        callbacks = new CallbackGroup();
        callbacks.add(new BindResultListener(this));
        callbacks.add(new BindPrimaryListener(this));
        callbacks.add(new BindSecondaryListener(this));
        Logger.info(this.tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade networkFacade = NetworkFacade.getInstance();
        AdrsCache adrsCache = AdrsCache.getInstance();
        String url = adrsCache.getText(requestType, UrlConstants.encodedKeyA);
        RequestPacker requestPacker = new RequestPacker((byte) 0,
                requestType, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ThirdPlatformType", this.accountType);
        params.put("OAuthParams", this.oauthParams);
        if (oauthVersion != null)
            params.put("OAuthVersion", oauthVersion);

        byte[] dataToSend = requestPacker.pack(params);
        requestId = networkFacade.sendRequestWithBytes(url, dataToSend,
                (ResponseData) responseData, callbacks, this.context);
        // BindResultListener looks up this buffer by id, then detaches the callbacks and removes
        // the entry.
        pendingRequests.put((Integer) requestId, (ResponseData) responseData);
        return requestId;
    };

    /**
     * Set by BindResultListener from the reply bytes; until then it may hold an earlier reply or
     * null.
     */
    ResponseParser response;
    HashMap pendingRequests;
    int requestId;
    CallbackGroup callbacks;

    public ThirdPlatformBindRequest() {
        this.pendingRequests = new HashMap();
    }
}
