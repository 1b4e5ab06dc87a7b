/*
 * Applies the item-list result to the account page. For each ChoiceSetting, choice 1 enables or
 * disables accountItem and the copy_name button, choice 2 does the same for nickItem and copy_id,
 * and other choices are ignored. A null list changes nothing, and with duplicate choices the last
 * entry wins.
 */
package com.nd.commplatform.request;

import java.util.List;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ChoiceSetting;

final class PropertyListCallback extends ResponseHandler {
	final AccountInfoContent owner;
	
	PropertyListCallback(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onResult(final int tag, final Object list) {
		final List<ChoiceSetting> l = (List<ChoiceSetting>) list;
		if (l != null) {
			for (final ChoiceSetting item : l) {
				switch (item.getChoice()) {
					case 1: {
						owner.accountItem.setEnabled(item.isEnabled());
						AccountInfoContent.setCopyNameEnabled(owner, item.isEnabled());
						break;
					}
					case 2: {
						owner.nickItem.setEnabled(item.isEnabled());
						AccountInfoContent.setCopyIdEnabled(owner, item.isEnabled());
						break;
					}
				}
			}
		}
	}
	
}
