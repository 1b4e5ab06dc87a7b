package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.entry.PlatformEntry;

/**
 * Bind row of the share page: opens the bind page for the row's platform.
 */
final class ShareBindClickListener implements View.OnClickListener {

    final SharePostPage page;
    final PlatformEntry platform;

    ShareBindClickListener(SharePostPage sharepostpage, PlatformEntry platformentry) {
        page = sharepostpage;
        platform = platformentry;
    }

    @Override
    public final void onClick(View view) {
        SharePostPage.openBindPage(page, platform);
    }
}
