/*
 * Applies a list of choice settings to the profile page. Each setting turns the gender or area
 * item on or off by its enabled flag.
 */
package com.nd.commplatform.request;

import java.util.List;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ChoiceSetting;

final class FieldListCallback extends ResponseHandler {
	final ProfileView profile;

	FieldListCallback(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onResult(int status, Object msg) {
		List<ChoiceSetting> settingList = (List<ChoiceSetting>) msg;
		// A null list leaves both items enabled, since onLoad enables them before asking for this
		// list.
		if (null == settingList) {
			return;
		}

		for (ChoiceSetting setting : settingList) {
			// Choice 2 drives the gender item and choice 1 the area item. Other values are
			// ignored, and a later duplicate overrides an earlier one.
			switch (setting.getChoice()) {
			case 2:
				profile.genderItem.setEnabled(setting.isEnabled());
				break;
			case 1:
				profile.areaItem.setEnabled(setting.isEnabled());
			}
		}
	}
}
