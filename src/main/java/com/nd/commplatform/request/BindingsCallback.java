package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the user's bindings for the share page. Every verified platform starts selected, and
 * the platform lists are rebuilt.
 */
final class BindingsCallback extends ResponseHandler {

    final SharePostPage page;

    BindingsCallback(SharePostPage sharepostpage) {
        page = sharepostpage;
    }

    @Override
    public final void onResult(int i, Object obj) {
        page.adjustLoadDepth(false);
        if (i == 0) {
            // The request reports no bindings as null. The page keeps a real list, because the
            // bind pages add new bindings to it.
            page.boundPlatforms = obj == null ? new ArrayList() : (List) obj;
            SharePostPage.selectVerifiedPlatforms(page);
            SharePostPage.rememberVerifiedPlatforms(page);
            page.verifiedCount = page.countVerified();
            page.refreshPlatformLists();
        } else {
            ErrorHandler.showError(this, page.getContext(), i);
        }
    }
}
