/*
 * Submit handler on PhoneVerifyPage. It checks the phone number with verifyPhone, requires a
 * non-blank code, and then sends code and number with a ResendCodeCallback.
 */
package com.nd.commplatform.request;

import android.text.TextUtils;
import android.view.View;

final class PhoneNextListener implements View.OnClickListener
{
    final PhoneVerifyPage owner;

    PhoneNextListener(PhoneVerifyPage phonePage)
    {
        owner = phonePage;
    }

    @Override
    public final void onClick(View v)
    {
        String phoneNum = owner.phoneInput.getText().toString();
        // verifyPhone shows its own error message, so a false result needs no further message
        // here.
        if(owner.verifyPhone(phoneNum))
        {
            String authCode = owner.codeInput.getText().toString();
            boolean valid = true;
            // A code of only spaces counts as empty; a non-blank code is sent untrimmed, and so is
            // the phone number.
            if (TextUtils.isEmpty(authCode.trim()))
            {
                ErrorHandler.showMessage(owner.getContext(),
                                           StringIds.verify_code_empty);
                valid = false;
            }
            
            if (valid)
            {
                // Disabled before the request so a second click cannot send it again while it is
                // pending.
                owner.submitButton.setEnabled(false);

                ResendCodeCallback callback2 = new ResendCodeCallback(owner);

                owner.registerPending(callback2);
                owner.adjustLoadDepth(true);
                PlatformApi.getInstance().requestByAuthPair(authCode, phoneNum, owner.getContext(), callback2);
            }
        }
    }
}
