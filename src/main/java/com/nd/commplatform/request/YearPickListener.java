/*
 * Starts the birthday chain: closes the year dialog and opens showMonthDialog for the picked year,
 * with no month checked.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class YearPickListener implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	final String[] value;
	
	YearPickListener(ProfileEditor owner, String[] value) {
		this.owner = owner;
		this.value = value;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.showMonthDialog(value[which], "");
	}
}
