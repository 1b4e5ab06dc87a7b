/*
 * Forwards an error callback to PhoneVerifyCodeRequest.handleFailure, which dispatches -2 with the
 * stored parser. This happens only when the id matches the current request id and the error code
 * is nonzero.
 */
package com.nd.commplatform.request;

final class PhoneVerifyErrorListener  implements ErrorListener{

    PhoneVerifyErrorListener(PhoneVerifyCodeRequest phoneverifycoderequest)
    {
        this.mPhoneVerifyCodeRequest = phoneverifycoderequest;
    }

    final PhoneVerifyCodeRequest mPhoneVerifyCodeRequest;

    @Override
    public final void onError(int requestId, int errorCode) {
        if (requestId == this.mPhoneVerifyCodeRequest.requestId && errorCode != 0) {
            PhoneVerifyCodeRequest.handleFailure(this.mPhoneVerifyCodeRequest, this.mPhoneVerifyCodeRequest.response);
        }
    }
}
