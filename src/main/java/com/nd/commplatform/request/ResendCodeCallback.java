/*
 * Handles the result of a PhoneVerifyPage request. It re-enables the submit button and lowers the
 * load depth, then on code 0 raises the load depth again and starts a fresh bind-state check
 * answered by ResendCompleteListener; on any other code it shows the error through ErrorHandler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class ResendCodeCallback extends ResponseHandler {
    final PhoneVerifyPage owner;

    ResendCodeCallback(PhoneVerifyPage phoneVerifyPage) {
        this.owner = phoneVerifyPage;
    }

    @Override
    public final void onResult(int resultCode, Object extra) {
        this.owner.submitButton.setEnabled(true);
        this.owner.adjustLoadDepth(false);
        switch (resultCode) {
            case 0:
                this.owner.adjustLoadDepth(true);
                BindPhoneManager.resetChecking();
                BindPhoneManager.checkBindState(this.owner.getContext(), new ResendCompleteListener(this));
                return;
            default:
                ErrorHandler.showError(this, this.owner.getContext(), resultCode);
                return;
        }
    }
}
