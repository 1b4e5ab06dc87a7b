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
                // The icon path is stored on the message (as the subtitle its next query sends)
                // before the bitmap is shown.
                owner.message.setSubtitle(resultIcon.getIconPath());
                owner.appView.appIcon.setImageBitmap(bitmap);
            }
        }
    }
}
