/*
 * Handles the pay center opened after a failed auto-login: it reaches through the
 * AddHistoryCallback to the row holder, restores the CallbackHub listener saved when add was
 * tapped, records the code, and refreshes on 0 or reloads the history list.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.ResultListener;

final class AddHistoryRetryCallback implements ResultListener {
  final AddHistoryCallback callback;

  AddHistoryRetryCallback(AddHistoryCallback addHistory) {
    this.callback = addHistory;
  }

  public final void onResultCode(int resultCode) {
    CallbackHub.resultListener = callback.holder.savedListener;
    PayCallbackHolder.putValue(1, resultCode);
    if (resultCode == 0) {
      NavigationManager.refreshCurrent();
    } else if (callback.holder.adapter.historyAdapter != null) {
      callback.holder.adapter.historyAdapter.reload();
    }
  }
}
