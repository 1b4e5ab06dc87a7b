/*
 * Reports -2 with null data to the owner's ResponseHandler when an error event of the owner's
 * session has a nonzero status code.
 */
package com.nd.commplatform.request;

final class AppDownloadStatusListener implements ErrorListener {
    final AppDownloader2 owner;
    
    AppDownloadStatusListener(AppDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int sessionId, int statusCode) {
        if ((sessionId == owner.sessionId) && (statusCode != 0) && owner.listener != null) {
            owner.listener.onResult(-2, null);
        }
    }
}
