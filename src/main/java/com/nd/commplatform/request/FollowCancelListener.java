package com.nd.commplatform.request;

import android.content.DialogInterface;

/**
 * Declines the follow prompt shown after a share; the page stays as it is.
 */
final class FollowCancelListener implements DialogInterface.OnClickListener {

    final SharePostPage page;

    FollowCancelListener(SharePostPage sharepostpage) {
        page = sharepostpage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
