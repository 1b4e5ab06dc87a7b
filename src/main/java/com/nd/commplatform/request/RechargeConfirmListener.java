/*
 * OK-button handler for the username dialog. Empty text, and names that fail
 * PlatformUtils.isValidUsername, get a message and leave the dialog open. A valid name registers a
 * RechargeCallback under key 1, is sent through requestByKeyValue with a null first argument, and
 * closes the dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.widget.EditText;

final class RechargeConfirmListener implements DialogInterface.OnClickListener {
	final PayConfirmView owner;
	final EditText input;
	
	RechargeConfirmListener(PayConfirmView owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String name = input.getText().toString();
		if (name == null || name.length() == 0) {
			ErrorHandler.showMessage(owner.getContext(), owner.getContext().getString(StringIds.input_empty));
		} else if (!PlatformUtils.isValidUsername(name)) {
			ErrorHandler.showMessage(owner.getContext(), StringIds.invalid_username);
		} else {
			RechargeCallback job = new RechargeCallback(this);
			owner.adjustLoadDepth(false);
			owner.registerPending(1, job); // job registered
			owner.adjustLoadDepth(true);
			PlatformApi.getInstance().requestByKeyValue((String) null, name, owner.getContext(), job);
			dialog.cancel();
		}
	}
}
