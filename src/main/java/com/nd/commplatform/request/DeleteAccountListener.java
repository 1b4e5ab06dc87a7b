/*
 * Clear-all button of the suggestion dialog. It sends requestByTask with an empty account name
 * under key 6.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DeleteAccountListener implements DialogInterface.OnClickListener {
	final AccountLoginView owner;
	final AccountSuggestionAdapter adapter;

	DeleteAccountListener(AccountLoginView v, AccountSuggestionAdapter a) {
		owner = v;
		adapter = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog goes to the callback, which closes it only after a successful result.
		DeleteAccountCallback callback = new DeleteAccountCallback(this, dialog);
		owner.registerPending(6, callback);
		owner.adjustLoadDepth(true);
		PlatformApi.getInstance().requestByTask("", owner.getContext(), callback);
	}
}
