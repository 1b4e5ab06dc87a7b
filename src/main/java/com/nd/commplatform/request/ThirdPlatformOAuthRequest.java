/*
 * Sends an OAuth request for a third-party platform and reports the result to the caller's
 * ResponseHandler. startRequest stores the platform type as accountType, registers
 * OAuthResultListener, OAuthPrimaryListener and OAuthSecondaryListener on a new CallbackGroup, and
 * packs ThirdPlatformType, OAuthParams and OAuthVersion "2". On success the result listener saves
 * the returned third-platform id under accountType. Replies are matched through requestId and
 * pendingRequests.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 第三方授权请求
 * 
 * 
 */
public final class ThirdPlatformOAuthRequest extends BaseRequest {
    private String oauthParams;
    private String oauthVersion;
    /**
     * Passed to RequestPacker and used as the AdrsCache key for the address.
     */
    private short requestType = 42;
    String accountType;

    /**
     * 进行网络请求
     * 
     * @param thirdPlatformType
     *            第三方平台类型
     * @param oauthParams
     *            授权参数
     * @param context
     *            上下文
     * @param responseHandler
     *            结果回调
     * @return 请求ID
     */
    public final int startRequest(String thirdPlatformType,
            String oauthParams, Context context, ResponseHandler responseHandler) {
        // Stored as accountType because OAuthResultListener uses it both as the preference key and
        // as the integer in ResultStatus.
        this.accountType = thirdPlatformType;
        this.oauthParams = oauthParams;
        oauthVersion = "2";
        this.context = context;
        this.callback = responseHandler;
        // A new group on each call; the listeners compare reply ids with requestId, which is
        // assigned below.
        this.callbacks = new CallbackGroup();
        callbacks.add(new OAuthResultListener(this));
        callbacks.add(new OAuthPrimaryListener(this));
        callbacks.add(new OAuthSecondaryListener(this));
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
        // OAuthResultListener reads this buffer by id and then removes the entry and detaches the
        // callbacks.
        pendingRequests.put((Integer) requestId, (ResponseData) responseData);
        return requestId;
    };

    /**
     * Set by OAuthResultListener from the reply bytes; until then it may hold an earlier reply or
     * null.
     */
    ResponseParser response;
    HashMap pendingRequests;
    int requestId;
    CallbackGroup callbacks;

    public ThirdPlatformOAuthRequest() {
        this.pendingRequests = new HashMap();
    }
}
