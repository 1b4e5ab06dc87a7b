/*
 * Handles the register page's terms view: each click calls NavigationManager.showCategory with
 * 1007 and a null second argument.
 */
package com.nd.commplatform.request;

import android.view.View;

final class TermsClickListener implements android.view.View.OnClickListener {
	final RegisterContent2 owner;
	
	private TermsClickListener(final RegisterContent2 content) {
		owner = content;
	}
	
	TermsClickListener(final RegisterContent2 content, final byte ignored) {
		this(content);
	}
	
	@Override
	public final void onClick(final View view) {
		NavigationManager.showCategory(1007, null);
	}
	
}
