/*
 * OK-button handler for the password dialog. Empty text shows a message and leaves the dialog
 * open. Any other text registers an ExchangeCallback under key 1, sends the password through
 * PayPasswordRequest2 and then closes the dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.widget.EditText;

final class ExchangeClickListener implements DialogInterface.OnClickListener {
	final PayConfirmView owner;
	final EditText input;

	ExchangeClickListener(PayConfirmView payConfirmView, EditText pwd) {
		owner = payConfirmView;
		input = pwd;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String password = input.getText().toString();
		if (password == null || password.length() == 0) {
			ErrorHandler.showMessage(owner.getContext(), owner.getContext().getString(StringIds.input_empty));
		} else {
			ExchangeCallback job = new ExchangeCallback(this);
			owner.adjustLoadDepth(false);
			owner.registerPending(1, job); // job
																			// registered
			owner.adjustLoadDepth(true);
			new PayPasswordRequest2().requestPayPassword(
					password, owner.getContext(), job);
			dialog.cancel();
		}
	}
}
