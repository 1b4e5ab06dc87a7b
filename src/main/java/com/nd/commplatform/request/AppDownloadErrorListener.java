/*
 * Turns a nonzero code from a progress event of the owner's session into a result of -2 with null
 * data on the owner's ResponseHandler, if one is set.
 */
package com.nd.commplatform.request;

final class AppDownloadErrorListener implements ProgressListener {
    final AppDownloader2 owner;
    
    AppDownloadErrorListener(AppDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int sessionId, int errorCode) {
        if ((errorCode != 0) && (sessionId == owner.sessionId) && owner.listener != null) {
            owner.listener.onResult(-2, null);
        }
    }
}
