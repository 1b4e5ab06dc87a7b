/*
 * Dialog button handler that closes its dialog and changes nothing on the owning page.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DismissOnClickListenerB implements DialogInterface.OnClickListener {
	final ProfileInfoContent owner;

	DismissOnClickListenerB(ProfileInfoContent owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// cancel() runs any cancel listener set on the dialog before dismissing it.
		dialog.cancel();
	}
}
