/*
 * Help button handler shared by both layouts; it calls RegisterContent.showHelp.
 */
package com.nd.commplatform.request;

import android.view.View;

final class HelpClickListener2 implements View.OnClickListener {
	final AccountLoginView owner;

	HelpClickListener2(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		RegisterContent.showHelp();
	}
}
