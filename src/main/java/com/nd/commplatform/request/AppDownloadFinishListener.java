/*
 * When the owner's session completes, detaches the owner's callback group from that session and
 * gives the ResponseHandler code 0 with the text NetworkFacade holds for the session.
 */
package com.nd.commplatform.request;

final class AppDownloadFinishListener implements CompleteListener {
    final AppDownloader2 owner;
    
    AppDownloadFinishListener(AppDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(int sessionId) {
        if (sessionId == owner.sessionId) {
            // A failed detach is only printed, so the result calls below still run.
            try{
                NetworkFacade.getInstance().detachCallback(owner.sessionId, owner.downloader);
            }catch(Exception e){
                e.printStackTrace();
            }
            
            if (owner.listener != null) {
                owner.listener.onResult(0, NetworkFacade.getInstance().getErrorText(owner.sessionId));
            }
            if (owner.callback != null) {
                owner.callback.onFailed(owner.id);
            }
        }
    }
}
