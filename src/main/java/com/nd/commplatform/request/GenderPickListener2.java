/*
 * Applies a pick from the three-entry gender dialog. Index 0 sets Male and index 1 sets Female,
 * each showing its label. The last entry resets gender to Gender.NULL and clears the label.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.entry.Gender;

final class GenderPickListener2 implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	final String[] value;
	
	GenderPickListener2(ProfileEditor owner, String[] value) {
		this.owner = owner;
		this.value = value;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.gender = Gender.NULL;
		if (which == 0) {
			owner.gender = Gender.Male;
		} else if (which == 1) {
			owner.gender = Gender.Female;
		}
		if(which <= 1)
			owner.genderText.setText(value[which]);
		else
			owner.genderText.setText("");
	}
}
