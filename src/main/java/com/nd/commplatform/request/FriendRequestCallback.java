/*
 * Forwards one page of friend results to the FriendList's LoadMoreListController after
 * FriendList.applyDisplayNames has processed it; the result code is passed on unchanged.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

final class FriendRequestCallback extends ResponseHandler {
   final FriendList owner;

   FriendRequestCallback( FriendList friendList) {
      this.owner = friendList;
   }

   @Override
   public final void onResult(int code, Object result) {
      PagedResult page = (PagedResult)result;
      LoadMoreListController loader = this.owner.pageLoader;
      FriendList list = this.owner;
      loader.onLoadResult(this, code, FriendList.applyDisplayNames(page));
   }
}
