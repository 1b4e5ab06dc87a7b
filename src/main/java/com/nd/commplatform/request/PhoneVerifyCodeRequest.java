/*
 * Posts a phone number and verify code as a packed binary request and turns the reply into a
 * ResultStatus. request() stores the inputs, wires the three PhoneVerify listeners into a
 * CallbackGroup, looks up the URL in AdrsCache by request type and packs the two keys with
 * RequestPacker. handleComplete parses the reply with ResponseParser and branches on its result
 * code. Code 2 also clears PlatformState's login flag and session id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

import java.util.HashMap;

/**
 * Sends a packed request of type 59 with a phone number and verify code. The reply yields a
 * ResultStatus carrying a reward flag (as success) and a result string (as message).
 */
public final class PhoneVerifyCodeRequest extends BaseRequest {

    int requestId;
    ResponseParser response;
    CallbackGroup callbackGroup;
    private String phoneNo;
    private String verifyCode;
    HashMap pendingRequests = new HashMap<>();
    /**
     * The same type value is used both to look up the URL and to build the packer header.
     */
    final private short requestType = (short) 59;

    private static final String REQUEST_KEY_PHONENO = "PhoneNo";
    private static final String REQUEST_KEY_VERIFY_CODE = "VerifyCode";

    private static final String RESPONSE_KEY_RESULT_CODE = "ResultCode";
    private static final String RESPONSE_KEY_HAS_REWARD = "HasReward";
    private static final String RESPONSE_KEY_RESULT = "Result";

    static void handleComplete(PhoneVerifyCodeRequest request, int requestId) {
        ResponseData responseData = (ResponseData) request.pendingRequests.get(requestId);
        try {
            NetworkFacade.getInstance().detachCallback(request.requestId, request.callbackGroup);
            request.pendingRequests.remove(Integer.valueOf(request.requestId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseData.getData() != null && responseData.getData().length != 0) {
            // The parser is stored on the request, so a later handleFailure call passes this same
            // object on.
            request.response = new ResponseParser(responseData.getData());
            if (!request.response.isValid()) {
                Logger.error(request.tag, "Invalid data!", request.context);
                request.dispatchResult(request.response, -3, null);
            } else {
                // This is the envelope code from the parser. In case 0 the code dispatched is
                // instead the body's ResultCode field.
                int responseCode = request.response.getResultCode();
                switch (responseCode) {
                case 0: {
                    Logger.info(request.tag, "success request data!", request.context);
                    String resultCode = request.response.getString(RESPONSE_KEY_RESULT_CODE);
                    // Comparing against "".trim() is a plain blank test, so a missing or blank
                    // ResultCode becomes "0". Example: a body ResultCode of "5" dispatches 5 with
                    // the ResultStatus attached.
                    if (resultCode == null || resultCode.trim().equals("".trim())) {
                        resultCode = "0";
                    }
                    ResultStatus res = new ResultStatus();

                    String hasReward = request.response.getString(RESPONSE_KEY_HAS_REWARD);
                    if (hasReward == null || hasReward.trim().equals("".trim())) {
                        hasReward = "0";
                    }
                    String result = request.response.getString(RESPONSE_KEY_RESULT);
                    // Only exactly 1 counts as a reward. A missing field becomes "0", so success
                    // is false.
                    res.setSuccess(Integer.parseInt(hasReward) == 1);
                    res.setMessage(result);
                    request.dispatchResult(request.response, Integer.parseInt(resultCode), res);
                    break;
                }

                case 2:
                    // session is no longer valid
                    Logger.error(request.tag, "this error code is " + responseCode, request.context);
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    // Session code 2 dispatches no payload, only the code, after the login state
                    // is cleared.
                    request.dispatchResult(request.response, responseCode, null);
                    break;

                default:
                    Logger.error(request.tag, "this error code is " + responseCode, request.context);
                    request.dispatchResult(request.response, responseCode, null);
                    break;
                }
            }
        } else {
            request.dispatchResult(request.response, -3, null);
        }
    }

    static void handleFailure(PhoneVerifyCodeRequest request, ResponseParser response) {
        request.dispatchResult(response, -2, null);
    }

    public final int request(String verifyCode, String phoneNo,
            Context context, ResponseHandler callback) {

        ResponseData responseData;
        String url;
        RequestPacker requestPacker;
        NullSafeMap requestParams;

        this.verifyCode = verifyCode;
        this.phoneNo = phoneNo;
        this.context = context;
        this.callback = callback;
        this.callbackGroup = new CallbackGroup();
        this.callbackGroup.addCompleteListener(new PhoneVerifyCompleteListener(this));
        this.callbackGroup.addProgressListener(new PhoneVerifyProgressListener(this));
        this.callbackGroup.addErrorListener(new PhoneVerifyErrorListener(this));
        Logger.info(this.tag, "begin request data!", context);

        responseData = new ResponseData();
        // The URL is resolved per request type from AdrsCache, not taken from a constant.
        url = AdrsCache.getInstance().getText(requestType, UrlConstants.encodedKeyA);
        requestPacker = new RequestPacker((byte) 2, requestType,
                this.context);

        Logger.info("TAG", "Set request parameters!", this.context);

        requestParams = new NullSafeMap();
        requestParams.putSafe(REQUEST_KEY_PHONENO, this.phoneNo);
        requestParams.putSafe(REQUEST_KEY_VERIFY_CODE, this.verifyCode);

        this.requestId = NetworkFacade.getInstance().sendRequestWithBytes(url, requestPacker.pack(requestParams),
                responseData, callbackGroup, this.context);

        // The buffer is stored under the returned id so handleComplete can retrieve it.
        this.pendingRequests.put(this.requestId, responseData);
        return this.requestId;
    }

}
