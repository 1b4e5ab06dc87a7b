/*
 * Filters the search content's section panel as the user types. Only onTextChanged does any work.
 */
package com.nd.commplatform.request;

import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeWatcher implements TextWatcher {
	final FriendSearchContent owner;

	TextChangeWatcher(FriendSearchContent owner) {
		this.owner = owner;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Changes made while the search input is disabled leave the current filter as it was.
		if (owner.searchInput.isEnabled()) {
			owner.sectionPanel.filter(s.toString());
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
