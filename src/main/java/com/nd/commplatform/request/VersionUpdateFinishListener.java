/*
 * When the owner's session completes, posts the finish message (arg1 2, 100 percent) so the
 * notification switches to its done state, then detaches the callback group; a detach failure is
 * only printed.
 */
package com.nd.commplatform.request;

final class VersionUpdateFinishListener implements CompleteListener {
    final VersionUpdateNotifier owner;
    
    VersionUpdateFinishListener(VersionUpdateNotifier owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(int sessionId) {
        if (sessionId == owner.sessionId) {
            owner.sendProgressMessage(2, 100);
            try{
                NetworkFacade.getInstance().detachCallback(owner.sessionId, owner.downloader);
            }catch(Exception e){
                e.printStackTrace();
            }
            
        }
    }
}
