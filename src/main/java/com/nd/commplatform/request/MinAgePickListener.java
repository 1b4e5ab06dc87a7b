/*
 * Records the lower age bound picked from a dialog and drops a stored upper bound that is below
 * it. It then rebuilds the age label and opens the upper-bound picker, so the range is chosen in
 * two steps.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class MinAgePickListener implements DialogInterface.OnClickListener {
	final ProfileInfoContent owner;
	final String[] ages;

	MinAgePickListener(ProfileInfoContent owner, String[] ages) {
		this.owner = owner;
		this.ages = ages;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// The last entry stands for no lower bound.
		if (which == ages.length - 1) {
			owner.minAge = null;
		} else {
			owner.minAge = ages[which];
		}

		StringBuilder ageTextBuilder = new StringBuilder();
		if (owner.minAge != null) {
			ageTextBuilder.append(owner.minAge);
			ageTextBuilder.append("-");
			if (owner.maxAge != null) {
				// maxAge holds the upper bound here and minAge the new lower bound.
				int minAge = Integer.parseInt(owner.maxAge);
				// Both bounds must be decimal integer strings here, or parseInt throws
				// NumberFormatException.
				int maxAge = Integer.parseInt(owner.minAge);

				// drop the upper bound when the new lower bound exceeds it
				if (maxAge > minAge) {
					// Example: a new lower bound of 30 with an upper bound of 25 clears the upper
					// bound and shows "30-" plus unlimited. Lower 25 with upper 25 keeps "25-25",
					// because equal bounds stay.
					owner.maxAge = null;
					ageTextBuilder.append(owner.getContext().getString(
							StringIds.ageUnlimited));
				} else {
					ageTextBuilder.append(owner.maxAge);
				}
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
		// The upper-bound picker opens right after each pick, seeded with the new lower bound,
		// even when that bound is null.
		owner.showMaxAgePicker(owner.minAge, "");
	}
}
