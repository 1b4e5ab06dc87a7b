/*
 * Handles a tap on a row of the suggestion dialog by putting that account into the login fields
 * and closing the dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.text.TextUtils;

final class AccountItemClickListener implements DialogInterface.OnClickListener {
	final AccountLoginView owner;
	final AccountSuggestionAdapter adapter;

	AccountItemClickListener(AccountLoginView v, AccountSuggestionAdapter a) {
		owner = v;
		adapter = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// getAccount reads the list without a bound check, so an index at or past getCount() only
		// closes the dialog.
		if (which >= adapter.getCount()) {
			dialog.cancel();
			return;
		}
		String oldAccount = owner.accountInput.getText().toString();
		String newAccount = adapter.getAccount(which).toString();
		// Same rule as the choice dialog: the saved password is refilled only for the saved
		// login's name with remember-me on.
		if (owner.savedAccount != null && (oldAccount == null || newAccount == null || !newAccount.equals(oldAccount))) {
			String cacheAccount = owner.savedAccount.getUsername();
			String cachePassword = owner.savedAccount.getPassword();
			boolean cacheRemember = owner.savedAccount.isRememberMe();
			if (cacheAccount != null && cacheAccount.equals(newAccount) && cacheRemember && cachePassword != null) {
				owner.passwordInput.setText(cachePassword);
			} else {
				owner.passwordInput.setText(null);
			}
		}
		// Email自动补全关闭
		EmailAutoComplete.disableEmailAutoComplete(owner.accountInput);
		owner.accountInput.setText(newAccount);
		owner.accountInput.setSelection(owner.accountInput.getText().length());
		// Email自动补全打开
		EmailAutoComplete.enableEmailAutoComplete(owner.accountInput);
		// This runs after the block above and overrides its password. A stored account with a
		// non-empty sign gets the eight-asterisk mask, which LoginClickListener swaps for the
		// sign; any other account gets an empty field.
		AccountStore store = SearchHistory.getStore(owner.getContext());
		Account account = store.findAccount(newAccount);
		if (account != null && !TextUtils.isEmpty(account.getSign())) {
			owner.passwordInput.setText("********");
		} else {
			owner.passwordInput.setText("");
		}
		dialog.cancel();
	}
}
