/*
 * Send-code handler on PhoneVerifyPage. After verifyPhone accepts the number, it focuses the code
 * field, disables the send button, raises the load depth and requests a code for the number with a
 * ToastErrorCallback.
 */
package com.nd.commplatform.request;

import android.view.View;

final class VerifySendCodeListener implements View.OnClickListener
{
    final PhoneVerifyPage owner;

    VerifySendCodeListener(PhoneVerifyPage phonePage)
    {
        owner = phonePage;
    }

    @Override
    public final void onClick(View v)
    {
        String phoneNum = owner.phoneInput.getText().toString();
        if(owner.verifyPhone(phoneNum))
        {
            owner.codeInput.requestFocus();
    
            // Disabled before the request so repeated clicks cannot send it twice while it is
            // pending.
            owner.sendCodeButton.setEnabled(false);
    
            ToastErrorCallback callback = new ToastErrorCallback(owner);
            owner.registerPending(callback);
            owner.adjustLoadDepth(true);
            PlatformApi.getInstance().requestByIndex(phoneNum,
                            owner.getContext(), callback);
        }
    }
}
