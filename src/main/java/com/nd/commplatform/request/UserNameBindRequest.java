/*
 * Sends a phone number, verify code and user name as a packed request of type 61 and reports only
 * the server's result code. request() wires a CallbackGroup with UserNameBindCompleteListener,
 * ErrorCallbackA and ErrorCallbackB. It looks up the URL in AdrsCache, packs three keys and sends
 * through NetworkFacade. handleComplete detaches the callbacks and parses the reply. It then
 * dispatches the envelope code with no payload, or -3 for an empty or invalid reply.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class UserNameBindRequest extends BaseRequest {
    int requestId;
    ResponseParser response;
    CallbackGroup callbackGroup;
    private String phoneNo;
    private String userName;
    private String verifyCode;
    HashMap pendingRequests = new HashMap<>();
    final private short requestType = (short) 61;

    private static final String REQUEST_KEY_PHONENO = "PhoneNo";
    private static final String REQUEST_KEY_VERIFY_CODE = "VerifyCode";
    private static final String REQUEST_KEY_USER_NAME = "UserName";

    static void handleComplete(UserNameBindRequest request, int requestId) {
        // The buffer is read before the pending entry is removed, so it survives the cleanup.
        ResponseData responseData = (ResponseData) request.pendingRequests.get(requestId);
        try {
            NetworkFacade.getInstance().detachCallback(request.requestId, request.callbackGroup);
            request.pendingRequests.remove(Integer.valueOf(request.requestId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseData.getData() != null && responseData.getData().length != 0) {
            // The parser is kept on the request, so a later handleFailure call passes this same
            // object on.
            request.response = new ResponseParser(responseData.getData());
            if (!request.response.isValid()) {
                Logger.error(request.tag, "Invalid data!", request.context);
                request.dispatchResult(request.response, -3, null);
            } else {
                int responseCode = request.response.getResultCode();
                // The branches differ only in logging and in clearing the session. Dispatch
                // happens once, after the switch, for every code.
                switch (responseCode) {
                case 0:
                    Logger.info(request.tag, "success request data!", request.context);
                    break;
                case 2:
                    // session is no longer valid
                    Logger.error(request.tag, "this error code is " + responseCode, request.context);
                    // Code 2 clears the login flag and session id before the code reaches the
                    // handler.
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    break;
                default:
                    Logger.error(request.tag, "this error code is " + responseCode, request.context);
                    break;
                }
                // A valid reply never carries a payload; callers get only responseCode, for
                // example 0 on success.
                request.dispatchResult(request.response, responseCode, null);
            }
        } else {
            request.dispatchResult(request.response, -3, null);
        }
    }

    static void handleFailure(UserNameBindRequest request, ResponseParser response) {
        request.dispatchResult(response, -2, null);
    }

    /**
     * The parameters come in the order user name, verify code, phone number, which differs from
     * the order of the keys packed below. Check call sites before reordering them.
     */
    public final int request(String username,String verifyCode, String phoneNo,
            Context context, ResponseHandler callback) {

        ResponseData responseData;
        String url;
        RequestPacker requestPacker;
        NullSafeMap requestParams;

        this.userName = username;
        this.verifyCode = verifyCode;
        this.phoneNo = phoneNo;
        this.context = context;
        this.callback = callback;
        this.callbackGroup = new CallbackGroup();
        this.callbackGroup.addCompleteListener(new UserNameBindCompleteListener(this));
        this.callbackGroup.addProgressListener(new ErrorCallbackA(this));
        this.callbackGroup.addErrorListener(new ErrorCallbackB(this));
        Logger.info(this.tag, "begin request data!", context);

        responseData = new ResponseData();
        // The URL is resolved from AdrsCache by the type value 61 that also goes into the packer
        // header.
        url = AdrsCache.getInstance().getText(requestType, UrlConstants.encodedKeyA);
        requestPacker = new RequestPacker((byte) 2, requestType,
                this.context);

        Logger.info("TAG", "Set request parameters!", this.context);

        requestParams = new NullSafeMap();
        requestParams.putSafe(REQUEST_KEY_PHONENO, this.phoneNo);
        requestParams.putSafe(REQUEST_KEY_VERIFY_CODE, this.verifyCode);
        requestParams.putSafe(REQUEST_KEY_USER_NAME, this.userName);

        this.requestId = NetworkFacade.getInstance().sendRequestWithBytes(url, requestPacker.pack(requestParams),
                responseData, callbackGroup, this.context);

        // The buffer is stored under the returned id so handleComplete can look it up when the
        // callback arrives.
        this.pendingRequests.put(this.requestId, responseData);
        return this.requestId;
    }
}
