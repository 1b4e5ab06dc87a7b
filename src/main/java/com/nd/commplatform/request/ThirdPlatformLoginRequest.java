/*
 * Logs in with a third-party platform's OAuth parameters and applies a successful reply to the
 * shared PlatformState and saved preferences. startRequest packs ThirdPlatformType, OAuthParams
 * and OAuthVersion "2" and sends them with three listeners attached. On a zero server code,
 * LoginResultListener2 calls parseLoginResult, which copies session and user fields, dispatches
 * success with a ResultStatus and returns 0. The listener then syncs contacts, directly or, for an
 * owner, after a contact upload run through refreshHandler.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 第三方登陆请求
 * 
 * 
 */
public final class ThirdPlatformLoginRequest extends BaseRequest {
    private String oauthParams;
    private String accountType;
    private short requestType = 41;
    /**
     * Set only by parseLoginResult when IsOwner is "1"; LoginResultListener2 reads it to choose
     * the upload-then-sync path.
     */
    boolean isOwner;
    Handler refreshHandler;

    /**
     * Returns 0 after dispatching success; otherwise it returns the error code, which
     * LoginResultListener2 dispatches. A missing ResultCode gives 0, "7" gives 7, and a
     * non-numeric value such as "x" keeps 2001.
     */
    final int parseLoginResult() {
        String resultCode = response.getString("ResultCode");
        int errorCode = 2001;
        if (resultCode != null) {
            try {
                errorCode = Integer.parseInt(resultCode);
            } catch (Exception e) {
                // a malformed code keeps 2001
            }
        } else {
            errorCode = 0;
        }

        if (errorCode == 0) {
            // Taken before Uin is overwritten below, so it reflects the state from before this
            // login.
            boolean isFirstLogin = TextUtils.isEmpty(PlatformState.uin);
                    
            JSONObject json = response.getJson();

            // Each field keeps its current PlatformState value when the reply lacks the key, since
            // optString returns the given fallback for a missing name.
            String sessionId = PlatformState.sessionId;
            sessionId = json.optString("SessionId", sessionId);
            PlatformState.sessionId = sessionId;
            String Uin = PlatformState.uin;
            Uin = json.optString("Uin", Uin);
            PlatformState.uin = Uin;
            String userName = PlatformState.userName;
            userName = json.optString("UserName", userName);
            PlatformState.userName = userName;
            String nickName = PlatformState.nickName;
            nickName = json.optString("NickName", nickName);
            PlatformState.nickName = nickName;
            String payUserName = PlatformState.payUserName;
            payUserName = json.optString("PayUserName", payUserName);
            PlatformState.payUserName = payUserName;
            String phoneNum = PlatformState.phoneNum;
            phoneNum = json.optString("PhoneNum", phoneNum);
            PlatformState.phoneNum = phoneNum;
            String lastUploadContactTime = PlatformState.lastUploadContactTime;
            lastUploadContactTime = json.optString("LastUploadContactTime", lastUploadContactTime);
            PlatformState.lastUploadContactTime = lastUploadContactTime;

            // uin was not set before this login: clear the contact update time
            if (isFirstLogin) {
            	PlatformState.contactUpdateTime = "";
            }

            // MaxUserCount is applied only when present and non-blank; a non-numeric value makes
            // Integer.valueOf throw.
            String resString = response.getString("MaxUserCount");
            if (resString != null
                    && !resString.trim().equals("".trim())) {
                PlatformState.maxUserCount = Integer.valueOf(resString);
            }
            resString = response.getString("CheckSum");
            PlatformState.checkSum = resString;
            String postData = response.getString("HasSetPassword");
            // A missing flag counts as set; otherwise only "1" after trimming counts, so "0"
            // yields false.
            boolean hasSetPassword = postData == null ? true : postData.trim().equals("1");
            PlatformState.hasSetPassword = hasSetPassword;
            PlatformState.loginCompleted = true;
            PlatformState.loggedIn = true;

            SearchHistory.addRecord(context, PlatformState.userName, "");

            if (PlatformState.loggedIn) {
                // Auto-login and password remembering are turned off and the sign is cleared,
                // while the user name and device id are stored; save writes them out.
                AccountPrefs.setAutoLogin(context, false);
                AccountPrefs.setRememberPassword(context, false);
                AccountPrefs.setUserName(context, PlatformState.userName);
                AccountPrefs.setAutoLoginSign(context, "");
                AccountPrefs.setDeviceId(context,
                        DeviceInfo.getDeviceId(context));
                AccountPrefs.save(context);
            }
            
            // An absent ThirdPlatformId is saved as an empty string under the account type key.
            String thirdPlatformId = json.optString("ThirdPlatformId", "");
            ThirdPlatformPrefs.saveValue(context, "" + accountType,
                    thirdPlatformId);
            
            String str = response.getString("IsOwner");
            // isOwner is not cleared here, so once true it stays true for later logins on the same
            // instance.
            if  (str != null && str.equals("1")) {
            	this.isOwner = true;
            }
            
            // accountType must parse as a decimal integer; otherwise parseInt throws after all the
            // state above is already written.
            ResultStatus status = new ResultStatus(
                    Integer.parseInt(this.accountType), thirdPlatformId);

            // Success is dispatched here, so LoginResultListener2 skips its own dispatch when 0
            // comes back.
            dispatchResult(response, errorCode, status);
            errorCode = 0;
        }
        return errorCode;
    }

    /**
     * Starts the background friend manager for the current uin; with an empty uin nothing runs.
     */
    final void syncContacts() {
        if (!TextUtils.isEmpty(PlatformState.uin)) {
            FriendBgManager.getInstance().start(context, PlatformState.uin);
        }
    }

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
        this.context = context;
        this.callback = responseHandler;
        this.callbacks = new CallbackGroup();
        callbacks.add(new LoginResultListener2(this));
        callbacks.add(new LoginPrimaryListener2(this));
        callbacks.add(new LoginSecondaryListener2(this));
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
        params.put("OAuthVersion", "2");

        byte[] dataToSend = requestPacker.pack(params);
        requestId = networkFacade.sendRequestWithBytes(url, dataToSend,
                (ResponseData) responseData, callbacks, this.context);
        // LoginResultListener2 fetches the buffered reply by this id and removes it once handled.
        pendingRequests.put((Integer) requestId, (ResponseData) responseData);
        return requestId;
    };

    ResponseParser response;
    HashMap pendingRequests;
    int requestId;
    CallbackGroup callbacks;

    /**
     * RefreshHandler is a Handler built through the default constructor, so it binds to the
     * creating thread's Looper; building this request on a thread without a Looper throws.
     */
    public ThirdPlatformLoginRequest() {
        this.pendingRequests = new HashMap();
        this.isOwner = false;
        this.refreshHandler = new RefreshHandler(this);
    }
}
