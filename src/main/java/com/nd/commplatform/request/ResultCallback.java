package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

/**
 * Response handler for stranger list pages; display names are applied before the result reaches the
 * loader.
 */
final class ResultCallback extends ResponseHandler {
    final StrangerList page;

    ResultCallback(StrangerList aPage) {
        page = aPage;
    }

    @Override
    public final void onResult(int code, Object obj) {
        // applyDisplayNames returns its argument after renaming in place, so a null result is forwarded
        // unchanged.
        page.pageLoader.onLoadResult(this, code, StrangerList.applyDisplayNames((PagedResult) obj));
    }
}
