/*
 * Records the upper age bound picked from a dialog. It then rebuilds the age label from both
 * bounds, showing the "unlimited" string for a null bound.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class MaxAgePickListener implements DialogInterface.OnClickListener {
	final ProfileInfoContent owner;
	final String[] ages;

	MaxAgePickListener(ProfileInfoContent owner, String[] ages) {
		this.owner = owner;
		this.ages = ages;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// The last entry stands for no upper bound.
		if (which == ages.length - 1) {
			owner.maxAge = null;
		} else {
			owner.maxAge = ages[which];
		}

		// Label forms: min 18 and max 25 give "18-25". Min 18 with no max gives "18-" plus
		// unlimited. No min with max 25 gives unlimited plus "-25". Neither gives unlimited alone.
		StringBuilder ageTextBuilder = new StringBuilder();
		if (owner.minAge != null) {
			ageTextBuilder.append(owner.minAge);
			ageTextBuilder.append("-");
			if (owner.maxAge != null) {
				ageTextBuilder.append(owner.maxAge);
			} else {
				ageTextBuilder.append(owner.getContext().getString(
						StringIds.ageUnlimited));
			}
		} else if (owner.maxAge != null) {
			ageTextBuilder.append(
					owner.getContext().getString(StringIds.ageUnlimited));
			ageTextBuilder.append("-");
			ageTextBuilder.append(owner.maxAge);
		} else {
			ageTextBuilder.append(
					owner.getContext().getString(StringIds.ageUnlimited));
		}

		owner.ageView.setText(ageTextBuilder.toString());
	}
}
