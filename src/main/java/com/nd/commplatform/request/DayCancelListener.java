/*
 * Dismisses the day dialog opened by showDayDialog on cancel, leaving the stored birth year, month
 * and day unchanged.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DayCancelListener implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	
	DayCancelListener(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
