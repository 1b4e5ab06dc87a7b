/*
 * Dismisses the province dialog opened by showRegionDialog on cancel; the region codes and label
 * stay unchanged.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class RegionCancelListener implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	
	RegionCancelListener(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
