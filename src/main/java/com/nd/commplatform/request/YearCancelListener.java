/*
 * Dismisses the year dialog opened by showYearDialog on cancel; the stored birthday stays
 * unchanged.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class YearCancelListener implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	
	YearCancelListener(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
