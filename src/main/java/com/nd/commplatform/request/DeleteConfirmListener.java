/*
 * Confirm-button handler for the delete dialog. It sends a status request for the profile's uin
 * and routes the reply to the profile's statusCallback, a ProfileActionCallback.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener parent;

	DeleteConfirmListener(
			DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PlatformApi.getInstance().requestByStatus(parent.profile.uin,
				parent.profile.getContext(), parent.profile.statusCallback);
	}
}
