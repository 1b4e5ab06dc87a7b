/*
 * Completes the refresh started by FriendListContent2.onLoad: it ends the loading state, then
 * reloads the history list on code 0 or shows the error otherwise.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class ListLoadCallback extends ResponseHandler {
  final FriendListContent2 content;

  ListLoadCallback(FriendListContent2 content) {
    this.content = content;
  }

  public final void onResult(int responseCode, Object response) {
    content.adjustLoadDepth(false);
    if (responseCode == 0)
      content.historyAdapter.reload();
    else
      ErrorHandler.showError(this, content.getContext(), responseCode);
  }
}
