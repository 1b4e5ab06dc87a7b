/*
 * Click handler for the close link on PaySuccessView; it refreshes the current screen through
 * NavigationManager.
 */
package com.nd.commplatform.request;

import android.view.View;

final class CloseClickListener3 implements View.OnClickListener {

	final PaySuccessView owner;

	CloseClickListener3(PaySuccessView paySuccessView) {
		owner = paySuccessView;
	}

	@Override
	public final void onClick(View v) {
		NavigationManager.refreshCurrent();
	}

}
