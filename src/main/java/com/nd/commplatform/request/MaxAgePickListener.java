package com.nd.commplatform.request;

import android.content.DialogInterface;

/**
 * Sets the upper age bound in location; the last entry means no bound.
 */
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
		if (which == ages.length - 1) {
			owner.location = null;
		} else {
			owner.location = ages[which];
		}

		// Same text rule as the lower picker, without checking the bound order.
		StringBuilder ageTextBuilder = new StringBuilder();
		if (owner.age != null) {
			ageTextBuilder.append(owner.age);
			ageTextBuilder.append("-");
			if (owner.location != null) {
				ageTextBuilder.append(owner.location);
			} else {
				ageTextBuilder.append(owner.getContext().getString(
						StringIds.ageUnlimited));
			}
		} else if (owner.location != null) {
			ageTextBuilder.append(
					owner.getContext().getString(StringIds.ageUnlimited));
			ageTextBuilder.append("-");
			ageTextBuilder.append(owner.location);
		} else {
			ageTextBuilder.append(
					owner.getContext().getString(StringIds.ageUnlimited));
		}

		owner.ageView.setText(ageTextBuilder.toString());
	}
}
