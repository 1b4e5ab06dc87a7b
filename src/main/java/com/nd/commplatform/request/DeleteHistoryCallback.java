/*
 * Finishes a delete started from a history row: it ends the loading state, then on code 0 removes
 * the name from both the stored suggestions and the adapter, or shows the error code.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class DeleteHistoryCallback extends ResponseHandler {
  final FriendListContent2 content;
  private String name;

  public DeleteHistoryCallback(FriendListContent2 picker, String url) {
    this.content = picker;
    name = url;
  }

  public final void onResult(int responseCode, Object response) {
    content.adjustLoadDepth(false);
    if (responseCode == 0) {
      content.historyAdapter.removeItem(name);
    } else
      ErrorHandler.showError(this, content.getContext(), responseCode);
  }
}
