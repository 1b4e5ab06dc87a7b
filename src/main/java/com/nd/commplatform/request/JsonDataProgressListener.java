/*
 * Forwards a progress callback to JsonDataRequest.handleFailure, which dispatches code -2. This
 * happens when the id matches the request's current id and total is nonzero; a zero total does
 * nothing.
 */
package com.nd.commplatform.request;

final class JsonDataProgressListener  implements ProgressListener{


    JsonDataProgressListener(JsonDataRequest jsondatarequest)
    {
        this.mJsonDataRequest = jsondatarequest;
    }

    final JsonDataRequest mJsonDataRequest;

    @Override
    public final void onProgress(int requestId, int total) {
        if (total != 0 && requestId == this.mJsonDataRequest.requestId) {
            JsonDataRequest.handleFailure(this.mJsonDataRequest, this.mJsonDataRequest.response);
        }
    }
}
