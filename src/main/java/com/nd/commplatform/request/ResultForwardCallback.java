/*
 * Forwards each response to the FriendAppList owner's page loader, passing this callback, the code
 * and the data cast to PagedResult with no other change.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

final class ResultForwardCallback extends ResponseHandler {
    final FriendAppList owner;

    ResultForwardCallback(FriendAppList aOwner) {
        owner = aOwner;
    }

    @Override
    public final void onResult(int code, Object obj) {
        owner.pageLoader.onLoadResult(this, code, (PagedResult) obj);
    }
}
