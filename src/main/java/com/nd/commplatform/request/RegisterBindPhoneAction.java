package com.nd.commplatform.request;

/**
 * Refreshes the current view once phone binding after a register completes.
 */
final class RegisterBindPhoneAction implements BindPhoneResultListener {
	final RegisterSubmitCallback owner;

	RegisterBindPhoneAction(RegisterSubmitCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		NavigationManager.refreshCurrent();
	}
}
