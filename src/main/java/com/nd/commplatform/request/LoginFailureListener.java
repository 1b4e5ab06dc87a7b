/*
 * Reports a nonzero error for the owner's current login request to the callback as -2, leaving
 * PlatformState untouched.
 */
package com.nd.commplatform.request;

final class LoginFailureListener implements ErrorListener {
    final LoginRequest2 owner;

    LoginFailureListener(LoginRequest2 request) {
        owner = request;
    }

    @Override
    public final void onError(int requestKey, int errorCode) {
        if (requestKey == owner.requestId && errorCode != 0) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
