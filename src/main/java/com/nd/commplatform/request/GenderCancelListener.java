/*
 * Dismisses the gender dialog opened by showGenderDialog on cancel, so the owner's gender and
 * label stay as they were.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class GenderCancelListener implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	
	GenderCancelListener(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
