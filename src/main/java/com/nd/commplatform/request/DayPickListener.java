/*
 * Last step of the year, month, day chain: stores the picked date on the owning ProfileEditor and
 * shows it in birthdayText.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DayPickListener implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	final String year;
	final String month;
	final String[] days;
	
	DayPickListener(ProfileEditor owner, String year, String month, String[] days) {
		this.owner = owner;
		this.year = year;
		this.month = month;
		this.days = days;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.birthYear = year;
		owner.birthMonth = month;
		// days holds the zero-padded labels built by showDayDialog, so which 4 stores "05"; with
		// month "03" the text ends in "-03-05".
		owner.birthDay = days[which];
		owner.birthdayText.setText(owner.birthYear + "-" + owner.birthMonth + "-" + owner.birthDay);
		dialog.cancel();
	}
}
