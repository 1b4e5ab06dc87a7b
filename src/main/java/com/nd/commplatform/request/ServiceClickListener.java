/*
 * Click handler for the service link on PaySuccessView; it calls
 * NavigationManager.showCategory(1107). The byte argument in the constructor is ignored.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ServiceClickListener implements View.OnClickListener {
	final PaySuccessView owner;
	
	private ServiceClickListener(PaySuccessView owner) {
		this.owner = owner;
	}

	ServiceClickListener(PaySuccessView owner, byte pad) {
		this(owner);
	}

	@Override
	public final void onClick(View v) {
		NavigationManager.showCategory(1107, null);
	}

}
