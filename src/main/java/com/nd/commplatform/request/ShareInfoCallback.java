/*
 * Puts fetched text into SharePostPage's edit box, joining the record's name and phone with no
 * separator. The load depth raised in onLoad is lowered before the code check, so it drops on
 * failure too.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.RecipientInfo;

final class ShareInfoCallback extends ResponseHandler {

    final SharePostPage page;

    ShareInfoCallback(SharePostPage sharepostpage) {
        page = sharepostpage;
    }

    @Override
    public final void onResult(int i, Object obj) {
        RecipientInfo info = (RecipientInfo)obj;
        page.adjustLoadDepth(false);
        if (i == 0) {
            page.contentEdit.setText(info.getName() + info.getPhone());
        }
    }
}
