/*
 * Handles the user-status response for an AppInfoView. It lowers the view's load depth, then fills
 * the status view with the formatted username on code 0 with non-null credentials; otherwise it
 * reports the code through ErrorHandler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.Credentials;

final class StatusCallback extends ResponseHandler
{
    final AppInfoView parent;

    StatusCallback(AppInfoView view)
    {
        parent = view;
    }

    @Override
    public final void onResult(int errorCode, Object userCredentials)
    {
        Credentials user = (Credentials)userCredentials;
        // Lowered before the result is checked, so the load depth drops on success and failure
        // alike.
        parent.adjustLoadDepth(false);
        if (errorCode == 0 && user != null)
        {
            parent.statusView.setText(parent.getContext().getString(StringIds.userStatusFormat, user.getUsername()));
        } else
        {
            ErrorHandler.showError(this, parent.getContext(), errorCode);
        }
    }
}
