/*
 * Handles the result of sending a code from PhoneVerifyPage. The send button is re-enabled and the
 * load depth lowered for every result; then code 0 shows a long sendCodeSuccess toast and calls
 * PhoneVerifyPage.onVerifySuccess, while any other code goes to ErrorHandler.showError.
 */
package com.nd.commplatform.request;

import android.widget.Toast;

import com.nd.commplatform.ResponseHandler;

final class ToastErrorCallback extends ResponseHandler {
    final PhoneVerifyPage owner;

    ToastErrorCallback(PhoneVerifyPage phoneVerifyPage) {
        this.owner = phoneVerifyPage;
    }

    @Override
    public final void onResult(int resultCode, Object extra) {
        this.owner.sendCodeButton.setEnabled(true);
        this.owner.adjustLoadDepth(false);
        switch (resultCode) {
            case 0:
                Toast.makeText(this.owner.getContext(), StringIds.sendCodeSuccess, Toast.LENGTH_LONG).show();
                PhoneVerifyPage.onVerifySuccess(this.owner);
                return;
            default:
                ErrorHandler.showError(this, this.owner.getContext(), resultCode);
                return;
        }
    }
}
