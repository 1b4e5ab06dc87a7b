/*
 * Handles the server reply to a content submission. It fetches the buffered ResponseData for the
 * matching request id and unregisters the request's callbacks and pending entry. An empty or
 * invalid body is reported as -3; otherwise the parsed result code is dispatched, always with no
 * paged result. Result code 2 also clears the shared login state.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.PagedResult;

final class ContentSubmitCompleteListener implements CompleteListener {

    final ContentSubmitRequest request;

    ContentSubmitCompleteListener(ContentSubmitRequest request) {
        this.request = request;
    }

    @Override
    public final void onComplete(int requestID) {
        // Replies that carry any id other than this request's current requestId are ignored.
        if (requestID != request.requestId)
            return;
        // The buffer is read before its pending entry is removed just below.
        ResponseData responseData = (ResponseData) request.pendingRequests.get(requestID);
        try {
            NetworkFacade networkFacade = NetworkFacade.getInstance();
            networkFacade.detachCallback(request.requestId, request.callbacks);
            request.pendingRequests.remove(request.requestId);
        } catch (Exception ex) {
            // A cleanup failure is only logged, so the result is still dispatched.
            ex.printStackTrace();
        }
        // A missing or zero-length body is reported as -3 without any parsing.
        if (responseData.getData() == null || responseData.getData().length == 0) {
            request.dispatchResult(request.response, -3, null);
            return;
        }
        // The parser is stored on the request so that later error callbacks can pass it along.
        request.response = new ResponseParser(responseData.getData());
        boolean result = request.response.isValid();
        if (!result) {
            Logger.error(request.tag, "Invalid data!", request.context);
            request.dispatchResult(request.response, -3, null);
            return;
        }
        int error = request.response.getResultCode();
        PagedResult pagedResult;
        switch (error) {
        case 0:
            Logger.debug(request.tag, "success request data!", request.context);

            pagedResult = null;
            request.dispatchResult(request.response, error, pagedResult);

            break;
        case 2:
            Logger.error(request.tag, "this error code is " + error, request.context);
            // Code 2 logs the shared PlatformState out before the result is reported.
            PlatformState.loggedIn = false;
            PlatformState.sessionId = null;
            pagedResult = null;
            request.dispatchResult(request.response, error, pagedResult);
            break;
        default:
            Logger.error(request.tag, "this error code is " + error, request.context);
            pagedResult = null;
            request.dispatchResult(request.response, error, pagedResult);
            break;
        }
    }
}
