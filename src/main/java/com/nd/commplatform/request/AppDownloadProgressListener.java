package com.nd.commplatform.request;

/**
 * Percent events of an app download. The dialog's bar follows the byte counts that
 * AppDownloadSpeedListener passes to onProgress, and onStateChanged takes an HTTP status, not a
 * percent, so nothing is forwarded from here.
 */
final class AppDownloadProgressListener implements DownloadPercentListener {
    final AppDownloader2 owner;
    
    AppDownloadProgressListener(AppDownloader2 owner) {
        this.owner = owner;
    }

    /**
     * Left empty, so percent events are dropped; callback gets progress only through
     * onSpeedUpdate.
     */
    @Override
    public final void onProgress(int sessionId, int percent) {
    }
}
