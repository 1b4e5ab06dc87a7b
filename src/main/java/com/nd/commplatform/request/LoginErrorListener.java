/*
 * Maps a nonzero progress code for the owner's current login request to result -2; zero codes and
 * other request ids are ignored.
 */
package com.nd.commplatform.request;

final class LoginErrorListener implements ProgressListener {
    final LoginRequest2 owner;

    LoginErrorListener(LoginRequest2 request) {
        owner = request;
    }

    @Override
    public final void onProgress(int requestKey, int errorCode) {
        if (errorCode != 0 && requestKey == owner.requestId) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
