/*
 * Send-button handler for SharePostPage. It checks the text, the platform selection and the photo
 * size, then uploads the post with the selected platform ids joined into one string.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;

final class SharePostClickListener
    implements android.view.View.OnClickListener {

    final SharePostPage page;

    SharePostClickListener(SharePostPage sharepostpage) {
        page = sharepostpage;
    }

    @Override
    public final void onClick(View view) {
        page.content = page.contentEdit.getText().toString();
        // Empty or whitespace-only text shows a message; with no selected platform the click does
        // nothing at all.
        if (page.content == null || page.content.trim().equals("".trim())) {
            ErrorHandler.showMessage(page.getContext(), StringIds.shareContentEmpty);
        } else
        if (page.selectedPlatformIds.size() > 0) {
            view.setEnabled(false);
            page.adjustLoadDepth(true);
            ResponseHandler responsehandler = new SharePostCallback(this, view);
            page.registerPending(responsehandler);
            // The size check comes after the callback is registered, so on an oversized photo the
            // button and load depth are restored here because no request runs; maxPhotoSize is
            // 1024000 bytes.
            if (page.photoData != null && page.photoData.length > page.maxPhotoSize) {
                ErrorHandler.showMessage(page.getContext(), StringIds.sharePhotoTooLarge);
                view.setEnabled(true);
                page.adjustLoadDepth(false);
                return;
            }
            // Joins the ids with a comma before each one but the first, for example [1, 3, 7]
            // becomes "1,3,7".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < page.selectedPlatformIds.size(); i++)
                if (i > 0)
                    builder.append("," + ((Integer)page.selectedPlatformIds.get(i)).toString());
                else
                    builder.append(((Integer)page.selectedPlatformIds.get(i)).toString());

            PlatformApi.getInstance();
            PlatformApi.requestUpload(page.content, builder.toString(), page.photoData, page.getContext(), responsehandler);
        }
    }
}
