/*
 * Opens one of the two account pickers from the history button.
 */
package com.nd.commplatform.request;

import android.view.View;

import java.util.List;

final class AccountHistoryClickListener implements View.OnClickListener {
	final AccountLoginView owner;

	AccountHistoryClickListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		List list = SearchHistory.getHistory();
		// A null or empty history goes to the plain choice dialog; any entries go to the
		// suggestion dialog.
		if (list == null || list.size() == 0) {
			AccountLoginView.showAccountChoiceDialog(owner);
		} else {
			AccountLoginView.showAccountSuggestionDialog(owner);
		}
	}
}
