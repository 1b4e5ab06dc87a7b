/*
 * Forwards an error callback to JsonDataRequest.handleFailure, which dispatches code -2. This
 * happens only when the id matches the request's current id and the error code is nonzero; code 0
 * is ignored.
 */
package com.nd.commplatform.request;

final class JsonDataErrorListener  implements ErrorListener{


    JsonDataErrorListener(JsonDataRequest jsondatarequest)
    {
        this.mJsonDataRequest = jsondatarequest;
    }

    final JsonDataRequest mJsonDataRequest;

    @Override
    public final void onError(int requestId, int errorCode) {
        if (requestId == this.mJsonDataRequest.requestId && errorCode != 0) {
            JsonDataRequest.handleFailure(this.mJsonDataRequest, this.mJsonDataRequest.response);
        }
    }
}
