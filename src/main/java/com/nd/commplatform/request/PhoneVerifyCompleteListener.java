/*
 * Forwards completion callbacks to PhoneVerifyCodeRequest.handleComplete, but only when the id
 * equals the request's current requestId. Callbacks carrying any other id are ignored.
 */
package com.nd.commplatform.request;

final class PhoneVerifyCompleteListener implements CompleteListener{

    PhoneVerifyCompleteListener(PhoneVerifyCodeRequest phoneverifycoderequest)
    {
        this.mPhoneVerifyCodeRequest = phoneverifycoderequest;
    }

    final PhoneVerifyCodeRequest mPhoneVerifyCodeRequest;

    @Override
    public final void onComplete(int requestId) {
        if (requestId == this.mPhoneVerifyCodeRequest.requestId) {
            PhoneVerifyCodeRequest.handleComplete(this.mPhoneVerifyCodeRequest, requestId);
        }
    }

}
