/*
 * Finishes a portrait upload for the request's current id: it detaches the listeners, parses the
 * buffered reply and reports through dispatchResult. On code 0 it stores the reply's CheckSum in
 * PlatformState and decodes the uploaded bytes kept on the request into a Bitmap. It then passes
 * the icons IconCache3 generates for PlatformState.uin as the payload. Empty or invalid data gives
 * -3, code 2 clears the login state, and other codes pass through with no payload.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class PortraitUploadCompleteListener implements CompleteListener {
    final PortraitUploadRequest request;
    
    PortraitUploadCompleteListener(PortraitUploadRequest request) {
        this.request = request;
    }

    @Override
    public final void onComplete(int requestId) {
        // Ignored unless the id is the one stored by the latest upload call.
        if (requestId != request.requestId) {
            return;
        }

        // The buffer is read before detachCallback and the removal run.
        ResponseData res = request.pendingRequests.get(requestId);

        try {
            NetworkFacade.getInstance().detachCallback(request.requestId,
                    request.listeners);
            request.pendingRequests.remove(request.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -3 is dispatched with the parser left by an earlier reply, if any.
        if (res.getData() == null || res.getData().length == 0) {
            request.dispatchResult(request.response,
                    -3, null);
            return;
        }

        request.response = new ResponseParser(res.getData());
        if (!request.response.isValid()) {
            Logger.error(request.tag, "Invalid data!", request.context);
            request.dispatchResult(request.response,
                    -3, null);
            return;
        }

        int code = request.response.getResultCode();
        switch (code) {
        case 0:
            Logger.info(request.tag, "success request data!", request.context);
            // The checksum is written to PlatformState and also kept locally to pass to
            // generateIcons.
            String checkSum = PlatformState.checkSum = request.response.getValue("CheckSum");
            ResponseParser parser = request.response;
            // The bitmap comes from the bytes that were sent, not from the reply; decodeByteArray
            // returns null if they cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeByteArray(request.photoData, 0,
                    request.photoData.length);
            IconCache3 cache = IconCache3.getInstance();
            // The directory is set before generateIcons so the icons are stored under "portrait".
            cache.setCacheDirectory("portrait");
            request.dispatchResult(parser, code,
                    cache.generateIcons(PlatformState.uin, checkSum, bitmap));
            break;
        case 2:
            Logger.error(request.tag, "this error code is " + code,
                    request.context);
            // The login state is cleared synchronously before the caller is told.
            PlatformState.loggedIn = false;
            PlatformState.sessionId = null;
            request.dispatchResult(request.response, code, null);
            break;

        default:
            Logger.error(request.tag, "this error code is " + code,
                    request.context);
            request.dispatchResult(request.response, code, null);
            break;
        }
    }
}
