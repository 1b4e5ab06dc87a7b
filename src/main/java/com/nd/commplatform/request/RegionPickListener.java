/*
 * Handles a province pick from a list. The last entry clears the province, the city, and the
 * location text. Any other entry stores the province code, shows its name, and then opens the city
 * picker for that province.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import java.util.List;

import com.nd.commplatform.widget.StringResolver;

final class RegionPickListener implements DialogInterface.OnClickListener {
	final ProfileInfoContent owner;
	final List regions;

	RegionPickListener(ProfileInfoContent owner, List regions) {
		this.owner = owner;
		this.regions = regions;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// With five entries, which == 4 is the "none" choice and no city picker follows.
		if (which == regions.size() - 1) {
			owner.province = null;
			owner.city = null;
			owner.locationView.setText("");
		} else {
			StringResolver resolver = StringResolver.getInstance(owner.getContext());
			owner.province = resolver.getCode((String) regions.get(which));
			owner.locationView.setText((CharSequence) regions.get(which));

			// The province name is passed on, and AreaPickListener later shows the picked city
			// after a prefix.
			ProfileInfoContent.showCityPicker(owner,
					(String) regions.get(which), "");
		}
	}
}
