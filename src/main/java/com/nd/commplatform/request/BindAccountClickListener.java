/*
 * Confirm-button handler of BindAccountContent. It reads the typed account and password and sends
 * the pair query for the current platform. BindAccountResultCallback keeps the account name for
 * the next step.
 */
package com.nd.commplatform.request;

import android.view.View;

final class BindAccountClickListener implements View.OnClickListener {
	final BindAccountContent owner;
	
	BindAccountClickListener(BindAccountContent owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		String line1 = this.owner.accountInput.getText().toString();
		final String line1Name = line1;
		String line2 = this.owner.passwordInput.getText().toString();

		BindAccountResultCallback callback = new BindAccountResultCallback(this,line1Name);
		// The callback is registered between lowering and raising the load depth, so the raise
		// covers the query about to be sent.
		this.owner.adjustLoadDepth(false);
		this.owner.registerPending(1, callback);
		this.owner.adjustLoadDepth(true);


		PlatformApi.getInstance();
		PlatformApi.requestQueryPair(
				Integer.parseInt(this.owner.platform.getPlatformId()), line1,
				line2, this.owner.getContext(), callback);
	}

}
