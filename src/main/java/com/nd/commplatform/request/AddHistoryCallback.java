/*
 * Receives the auto-login result started by a history row's add button; on failure it opens the
 * pay center for the row's name, and AddHistoryRetryCallback handles that outcome.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class AddHistoryCallback extends ResponseHandler {
  final HistoryItemViewHolder holder;

  AddHistoryCallback(HistoryItemViewHolder historyItemViewHolder) {
    this.holder = historyItemViewHolder;
  }

  public final void onResult(int responseCode, Object response) {
    // Key 4 is the key HistoryItemViewHolder checks before starting a login, so removing it first
    // lets the row start another login after this one.
    holder.adapter.removePendingResult(4);
    holder.adapter.adjustLoadDepth(false);
    if (responseCode == 0) {
      UserDataCache.getInstance().reset();
      PayCallbackHolder.putValue(1, responseCode);
      NavigationManager.refreshCurrent();
    } else {
      PaymentManager paymentManager = PaymentManager
          .getInstance();
      paymentManager.openPayCenter(holder.adapter.getContext(), true,
          holder.item.getName(), new AddHistoryRetryCallback(this));
    }
  }
}
