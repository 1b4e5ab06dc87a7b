/*
 * Result handler for a share post. It lowers the load depth first. On code 0 it restores the
 * attached-photo views when photoData is set and runs the page's success step; on other codes it
 * shows the error. The send button is re-enabled in every case.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;

final class SharePostCallback extends ResponseHandler {

    final SharePostClickListener listener;
    final View button;

    SharePostCallback(SharePostClickListener sharepostclicklistener, View view) {
        listener = sharepostclicklistener;
        button = view;
    }

    @Override
    public final void onResult(int i, Object obj) {
        listener.page.adjustLoadDepth(false);
        if (i == 0) {
            if (listener.page.photoData != null) {
                listener.page.photoArea.setBackgroundDrawable(null);
                listener.page.photoHint.setVisibility(View.GONE);
                listener.page.photoImage.setVisibility(View.VISIBLE);
                listener.page.photoDelete.setVisibility(View.VISIBLE);
            }
            SharePostPage.onShareSuccess(listener.page);
        } else {
            ErrorHandler.showError(this, listener.page.getContext(), i);
        }
        button.setEnabled(true);
    }
}
