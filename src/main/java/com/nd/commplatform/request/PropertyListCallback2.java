/*
 * Applies the loaded property settings to the profile's switches. Choice 2 sets the nick switch
 * and choice 1 the sign switch from isEnabled; other choices are ignored, and a null list changes
 * nothing.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ChoiceSetting;

import java.util.Iterator;
import java.util.List;

final class PropertyListCallback2 extends ResponseHandler {
	private final ProfileContent owner;

	PropertyListCallback2(ProfileContent content) {
		owner = content;
	}

	@Override
	public void onResult(int errorCode, Object result) {
		List<ChoiceSetting> items = (List<ChoiceSetting>) result;
		if (items != null) {
			Iterator<ChoiceSetting> itemIterator = items.iterator();
			while (itemIterator.hasNext()) {
				ChoiceSetting item = (ChoiceSetting) itemIterator.next();
				switch (item.getChoice()) {
					case 2:
						owner.nickItem.setChecked(item.isEnabled());
						break;
					case 1:
						owner.signItem.setChecked(item.isEnabled());
				}
			}
		}
	}
}
