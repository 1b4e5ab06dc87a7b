/*
 * Dismisses the city dialog opened by showDistrictDialog on cancel; the province and city codes
 * keep their previous values.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class ProfileCancelListener implements DialogInterface.OnClickListener {		
	final ProfileEditor owner;
	
	ProfileCancelListener(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
