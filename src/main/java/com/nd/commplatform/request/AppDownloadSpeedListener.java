/*
 * Forwards the downloaded and total byte counts of the owner's session to the owner's
 * DownloadListener2; events of other sessions, or events that arrive while no callback is set, are
 * dropped.
 */
package com.nd.commplatform.request;

final class AppDownloadSpeedListener implements DownloadSpeedListener {
    final AppDownloader2 owner;
    
    AppDownloadSpeedListener(AppDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSpeedUpdate(int sessionId, long downloadedBytes, long totalBytes) {
        if ( (sessionId == owner.sessionId) && (owner.callback != null)) {
            owner.callback.onProgress(downloadedBytes, totalBytes);
        }
    }
}
