/*
 * Forwards percent updates of the owner's session to the handler as progress messages, with arg1 1
 * and arg2 the percent.
 */
package com.nd.commplatform.request;

final class VersionUpdateProgressListener implements VersionPercentListener {
    final VersionUpdateNotifier owner;
    
    VersionUpdateProgressListener(VersionUpdateNotifier owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int sessionId, int percent) {
        if (sessionId == owner.sessionId){
            owner.sendProgressMessage(1, percent);
        }
    }
}
