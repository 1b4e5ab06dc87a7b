package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

import java.util.List;

/**
 * Receives the third-party platform list on the first show of the share page, then loads the
 * user's bindings.
 */
final class SettingsCallback extends ResponseHandler {

    final SharePostPage page;

    SettingsCallback(SharePostPage sharepostpage) {
        page = sharepostpage;
    }

    @Override
    public final void onResult(int i, Object obj) {
        page.adjustLoadDepth(false);
        if (i == 0) {
            page.platforms = (List) obj;
            SharePostPage.reloadBindings(page);
        } else {
            ErrorHandler.showError(this, page.getContext(), i);
        }
    }
}
