/*
 * Stores the gender picked from a dialog on the owning page and shows the chosen label. Index 0
 * means male and 1 means female.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.entry.Gender;

final class GenderPickListener implements DialogInterface.OnClickListener {
	final ProfileInfoContent owner;
	final String[] options;

	GenderPickListener(ProfileInfoContent owner, String[] options) {
		this.owner = owner;
		this.options = options;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.gender = null;
		if (which == 0) {
			owner.gender = Gender.Male;
		} else if (which == 1) {
			owner.gender = Gender.Female;
		}

		// Only indexes 0 and 1 read options. A pick at index 2 leaves gender null and shows empty
		// text.
		if (which <= 1) {
			owner.genderView.setText(options[which]);
		} else {
			owner.genderView.setText("");
		}
	}
}
