package com.nd.commplatform.request;

import android.content.DialogInterface;

/**
 * Accepts the follow prompt shown after a share. The project has no follow request, so accepting
 * only closes the prompt; the prompt is not shown again for this account either way.
 */
final class FollowConfirmListener implements DialogInterface.OnClickListener {

    final SharePostPage page;

    FollowConfirmListener(SharePostPage sharepostpage) {
        page = sharepostpage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
