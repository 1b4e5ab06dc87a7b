/*
 * Completion step handed to phone binding after a successful registration; it refreshes the
 * current navigation view.
 */
package com.nd.commplatform.request;

final class RegisterSuccessAction implements BindPhoneResultListener {
	final RegisterCallback2 owner;

	RegisterSuccessAction(RegisterCallback2 registerCallback2) {
		owner = registerCallback2;
	}

	@Override
	public final void onComplete() {
		NavigationManager.refreshCurrent();
	}
}
