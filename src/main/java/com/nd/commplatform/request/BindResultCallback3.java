/*
 * Receives the result of a name and password bind request. On success it shows a message naming
 * the platform, the entered name and the current user, reports the bound platform, and switches
 * navigation to category 1009; any other code goes to the error display.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PlatformEntry;

final class BindResultCallback3 extends ResponseHandler {
	final BindClickListener owner;
	final String nameText;
	
	BindResultCallback3(BindClickListener owner, String nameText) {
		this.owner = owner;
		this.nameText = nameText;
	}
	
	@Override
	public final void onResult(int resultCode, Object data) {
		if (0 == resultCode) {
			String message = owner.owner.getContext().getString(StringIds.third_party_bind_success, owner.owner.platform.getPlatformName(), nameText, PlatformApi.getInstance().getUserName());
	    	ErrorHandler.showMessage(owner.owner.getContext(), message);
	    	
	    	PlatformEntry bindedPlatform = owner.owner.platform;
	    	BoundPlatformHandler.onPlatformBound(bindedPlatform);

	    	NavigationManager.setCategory(1009);
		} else {
			ErrorHandler.showError(this, owner.owner.getContext(), resultCode);
		}
	}
}
