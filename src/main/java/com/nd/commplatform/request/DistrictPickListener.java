/*
 * Handles a city pick in the district dialog: it resolves the province name and the picked city
 * name to codes through StringResolver, stores both codes on the owner, and shows the two names
 * joined without a separator in regionText.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.widget.StringResolver;

import java.util.List;

final class DistrictPickListener implements DialogInterface.OnClickListener {
	final ProfileEditor owner;
	final List districts;
	final String province;
	
	DistrictPickListener(ProfileEditor owner, String province, List districts) {
		this.owner = owner;
		this.province = province;
		this.districts = districts;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		StringResolver resolver = StringResolver.getInstance(owner.getContext());
		owner.provinceCode = resolver.getCode(province);
		owner.cityCode = resolver.getCode((String)districts.get(which));
		owner.regionText.setText(province + (String)districts.get(which));
		dialog.cancel();
	}
}
