/*
 * Dismisses the month dialog opened by showMonthDialog on cancel; no year or month is stored.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class MonthCancelListener implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	
	MonthCancelListener(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
