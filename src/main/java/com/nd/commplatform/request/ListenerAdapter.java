/*
 * Forwards completion to DataRequest.onRequestFinished only when the completed id equals the
 * owner's current requestId, so completions of other requests do not finish this one.
 */
package com.nd.commplatform.request;

final class ListenerAdapter implements CompleteListener {

    final DataRequest owner;

    ListenerAdapter(DataRequest owner) {
        super();
        this.owner=owner;
    }

    @Override
    public final void onComplete(int requestId) {
        if(requestId == this.owner.requestId) {
            DataRequest.onRequestFinished(this.owner, requestId);
        }
    }
}
