/*
 * Runnable that marks the user as logged out by setting PlatformState.loggedIn to false and
 * clearing PlatformState.sessionId when it runs.
 */
package com.nd.commplatform.request;

final class ClearLoginStateTask implements Runnable {
    final UserInfoRequest2 request;
    
    ClearLoginStateTask(UserInfoRequest2 request) {
        this.request = request;
    }

    @Override
    public final void run() {
        PlatformState.loggedIn = false;
        PlatformState.sessionId = null;
    }
}
