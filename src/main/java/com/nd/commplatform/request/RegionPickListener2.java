/*
 * First step of region picking: closes the province dialog and opens showDistrictDialog for the
 * picked province name, with no city checked.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import java.util.List;

final class RegionPickListener2 implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	final List regions;
	
	RegionPickListener2(ProfileEditor owner, List regions) {
		this.owner = owner;
		this.regions = regions;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.showDistrictDialog((String)regions.get(which), "");
	}
}
