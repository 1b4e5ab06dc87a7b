package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class HeaderIconCallback extends ResponseHandler {

    final MessageHeaderBinder owner;

    HeaderIconCallback(MessageHeaderBinder ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onResult(int i, Object obj) {
        NdIcon resultIcon = (NdIcon) obj;
        if (resultIcon != null) {
            Bitmap bitmap = resultIcon.getBitmap();
            if (bitmap != null) {
                // The icon path is stored on the message before the bitmap is shown.
                owner.message.setName(resultIcon.getIconPath());
                owner.appView.appIcon.setImageBitmap(bitmap);
            }
        }
    }
}
