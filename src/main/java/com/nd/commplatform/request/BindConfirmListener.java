/*
 * Handles the positive button of the unbind prompt from PlatformClickListener. It passes the
 * binding's code (as text) and its message to the list's unbindPlatform, then cancels the dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.entry.ResultStatus;

final class BindConfirmListener implements DialogInterface.OnClickListener {
	final PlatformClickListener parent;
	final ResultStatus platform;

	BindConfirmListener(PlatformClickListener parent,
			ResultStatus platform) {
		this.parent = parent;
		this.platform = platform;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.owner.unbindPlatform("" + platform.getCode(), platform.getMessage());
		dialog.cancel();
	}
}
