/*
 * Posts a cancel message (arg1 -1) to the owner's handler when a progress event of the owner's
 * session carries a nonzero code, which removes the download notification.
 */
package com.nd.commplatform.request;

final class VersionUpdateErrorListener implements ProgressListener {
    final VersionUpdateNotifier owner;
    
    VersionUpdateErrorListener(VersionUpdateNotifier owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int sessionId, int errorCode) {
        if ((errorCode != 0) && (sessionId == owner.sessionId)) {
            owner.sendProgressMessage(-1, 0);
        }
    }
}
