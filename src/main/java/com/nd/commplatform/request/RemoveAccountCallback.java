/*
 * Applies a single-account removal to the suggestion adapter.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class RemoveAccountCallback extends ResponseHandler {
	final AccountSuggestionAdapter adapter;
	final String account;

	RemoveAccountCallback(AccountSuggestionAdapter a, String s) {
		adapter = a;
		account = s;
	}

	@Override
	public final void onResult(int ret, Object obj) {
		adapter.owner.adjustLoadDepth(false);
		if (ret == 0) {
			// On success the selected mark is dropped if it named this account, the account leaves
			// the list and the rows are redrawn. Both fields are emptied when the trimmed typed
			// name is the removed one, or when no suggestions remain.
			if (account.equals(adapter.selected)) {
				adapter.selected = "";
			}
			adapter.accounts.remove(account);
			adapter.notifyDataSetChanged();
			if (adapter.owner.accountInput.getText() != null
					&& adapter.owner.accountInput.getText().toString().trim().equals(account)) {
				adapter.owner.accountInput.setText("");
				adapter.owner.passwordInput.setText("");
			}
			if (adapter.getCount() == 0) {
				adapter.owner.accountInput.setText("");
				adapter.owner.passwordInput.setText("");
			}
		} else {
			ErrorHandler.showError(this, adapter.getContext(), ret);
		}
	}
}
