/*
 * Runs after the bind check started by ResendCodeCallback. It makes the adjustLoadDepth(false)
 * call that matches that callback's true call, refreshes the bind state, shows the unbindSuccess
 * message and switches to the default view.
 */
package com.nd.commplatform.request;

final class ResendCompleteListener implements BindCheckListener {
    final ResendCodeCallback owner;

    ResendCompleteListener(ResendCodeCallback resendCodeCallback) {
        this.owner = resendCodeCallback;
    }

    @Override
    public final void onChecked() {
        this.owner.owner.adjustLoadDepth(false);
        this.owner.owner.getContext();
        BindPhoneManager.refreshState();
        ErrorHandler.showMessage(this.owner.owner.getContext(), StringIds.unbindSuccess);
        NavigationManager.showDefaultView(null);
    }
}
