package com.nd.commplatform.request;

final class AppDownloadProgressListener implements DownloadPercentListener {
    final AppDownloader2 owner;
    
    AppDownloadProgressListener(AppDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int sessionId, int percent) {
        if ( (sessionId == owner.sessionId ) && (owner.callback != null) ) {
            owner.callback.onStateChanged(percent);
        }
    }
}
