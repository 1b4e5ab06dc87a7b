package com.nd.commplatform.request;

import android.content.DialogInterface;

import java.util.List;

import com.nd.commplatform.widget.StringResolver;

/**
 * The last entry clears both stored values and the shown text.
 */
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
		if (which == regions.size() - 1) {
			owner.occupation = null;
			owner.birthday = null;
			owner.locationView.setText("");
		} else {
			// Other entries store the resolved value, show the raw entry, and open the next picker
			// for it.
			StringResolver resolver = StringResolver.getInstance(owner.getContext());
			owner.occupation = resolver.resolve((String) regions.get(which));
			owner.locationView.setText((CharSequence) regions.get(which));

			ProfileInfoContent.access$300(owner,
					(String) regions.get(which), "");
		}
	}
}
