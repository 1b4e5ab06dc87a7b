/*
 * Handles the bind button by checking the name and password typed on the owning screen and, when
 * both are present, sending them to the platform API for binding.
 */
package com.nd.commplatform.request;

import android.text.TextUtils;
import android.view.View;

final class BindClickListener implements View.OnClickListener {
	final ThirdPartyBindContent owner;
	
	BindClickListener(ThirdPartyBindContent owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		String name = owner.nameInput.getText().toString();
		String secret = owner.secretInput.getText().toString();
		
		// The name is checked first, so with both fields empty only the name message is shown and
		// no request is sent.
		if (TextUtils.isEmpty(name)) {
			ErrorHandler.showMessage(owner.getContext(), StringIds.third_party_name_empty);
		} else if (TextUtils.isEmpty(secret)) {
			ErrorHandler.showMessage(owner.getContext(), StringIds.third_party_password_empty);
		} else {
			BindResultCallback3 callback = new BindResultCallback3(this, name);
			owner.registerPending(callback);
			PlatformApi.getInstance().requestByKeyNamePair(owner.platform.getPlatformId(), name, secret, owner.getContext(), callback);
		}
	}
}
