/*
 * Forwards completion callbacks to JsonDataRequest.handleComplete, but only for the id that
 * request currently holds. Callbacks carrying any other id are ignored.
 */
package com.nd.commplatform.request;

final class JsonDataCompleteListener implements CompleteListener{

    JsonDataCompleteListener(JsonDataRequest jsondatarequest)
    {
        this.mJsonDataRequest = jsondatarequest;
    }

    final JsonDataRequest mJsonDataRequest;

    @Override
    public final void onComplete(int requestId) {
        if (requestId == this.mJsonDataRequest.requestId) {
            JsonDataRequest.handleComplete(this.mJsonDataRequest, requestId);
        }
    }

}
