/*
 * Handles a pick in an area list dialog. The last entry clears the city and shows only the prefix.
 * Any other entry stores the code resolved for that name as the city and shows it after the
 * prefix. The dialog is then cancelled.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import java.util.List;

import com.nd.commplatform.widget.StringResolver;

final class AreaPickListener implements DialogInterface.OnClickListener {
	final ProfileInfoContent owner;
	final List areas;
	final String prefix;

	AreaPickListener(ProfileInfoContent owner, List areas, String prefix) {
		this.owner = owner;
		this.areas = areas;
		this.prefix = prefix;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The last index is the "no city" choice. In a three-entry list, which == 2 shows the bare
		// prefix.
		if (which == areas.size() - 1) {
			owner.locationView.setText(prefix);
			owner.city = null;
		} else {
			StringResolver resolver = StringResolver.getInstance(owner.getContext());
			owner.city = resolver.getCode((String) areas.get(which));
			owner.locationView.setText(prefix + (String) areas.get(which));
		}

		dialog.cancel();
	}
}
