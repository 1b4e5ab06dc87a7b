/*
 * Second step of the birthday chain: closes the month dialog and opens the day dialog for the
 * stored year and the picked padded month label, with no day preselected.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class MonthPickListener implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	final String year;
	final String[] days;
	
	MonthPickListener(ProfileEditor owner, String year, String[] days) {
		this.owner = owner;
		this.year = year;
		this.days = days;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.showDayDialog(year, days[which], "");
	}
}
