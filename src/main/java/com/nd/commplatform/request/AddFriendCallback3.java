/*
 * Handles the pay-center result started from a history row's add button: puts back the saved
 * CallbackHub listener and records the code, then refreshes the current view on 0 or reloads the
 * history list otherwise.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.ResultListener;

final class AddFriendCallback3 implements ResultListener {
  final HistoryItemViewHolder holder;

  AddFriendCallback3(HistoryItemViewHolder historyItemViewHolder) {
    this.holder = historyItemViewHolder;
  }

  public final void onResultCode(int resultCode) {
    CallbackHub.resultListener = holder.savedListener;
    PayCallbackHolder.putValue(1, resultCode);
    if (resultCode == 0) {
      NavigationManager.refreshCurrent();
    } else if (holder.adapter.historyAdapter != null) {
      holder.adapter.historyAdapter.reload();
    }
  }
}
