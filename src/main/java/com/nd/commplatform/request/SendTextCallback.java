/*
 * Handles the result of sending text from PlatformUserInfoPage. On code 0 it shows success, marks
 * the profile verified and notifies that the platform is verified; otherwise it shows the error.
 * In both cases it re-enables the button and lowers the load depth that onClick raised.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;

final class SendTextCallback extends ResponseHandler {

    final SendTextClickListener listener;
    final View button;

    SendTextCallback(SendTextClickListener sendtextclicklistener, View view) {
        listener = sendtextclicklistener;
        button = view;
    }

    @Override
    public final void onResult(int i, Object obj) {
        if (i == 0) {
            ErrorHandler.showMessage(listener.page.getContext(), StringIds.sendTextSuccess);
            listener.page.userInfo.setVerified(true);
            PlatformEvents.notifyVerified(listener.page.platform);
        } else {
            ErrorHandler.showError(this, listener.page.getContext(), i);
        }
        button.setEnabled(true);
        listener.page.adjustLoadDepth(false);
    }
}
