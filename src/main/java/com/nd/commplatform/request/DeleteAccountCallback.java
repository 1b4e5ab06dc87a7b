/*
 * Takes the result of the clear-all request sent by DeleteAccountListener.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.ResponseHandler;

final class DeleteAccountCallback extends ResponseHandler {
	final DialogInterface dialog;
	final DeleteAccountListener parent;

	DeleteAccountCallback(DeleteAccountListener l, DialogInterface v) {
		parent = l;
		dialog = v;
	}

	@Override
	public final void onResult(int ret, Object obj) {
		parent.owner.adjustLoadDepth(false);
		// Success empties the adapter and both fields, then closes the dialog. A failure shows the
		// error and leaves the dialog and its list as they were.
		if (ret == 0) {
			parent.adapter.clear();
			parent.owner.accountInput.setText("");
			parent.owner.passwordInput.setText("");
			dialog.cancel();
		} else {
			ErrorHandler.showError(this, parent.owner.getContext(), ret);
		}
	}
}
