/*
 * Posts a cancel message (arg1 -1) when an error event of the owner's session has a nonzero code,
 * removing the download notification.
 */
package com.nd.commplatform.request;

final class VersionUpdateStatusListener implements ErrorListener {
    final VersionUpdateNotifier owner;
    
    VersionUpdateStatusListener(VersionUpdateNotifier owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int sessionId, int errorCode) {
        if ((sessionId == owner.sessionId) && (errorCode != 0)) {
            owner.sendProgressMessage(-1, 0);
        }
    }
}
