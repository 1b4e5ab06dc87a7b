/*
 * Final registration submit on RegisterPage. It checks the account, the phone number and the code
 * in that order and stops at the first failure. It then sends account, code and phone with a
 * LoginCallback.
 */
package com.nd.commplatform.request;

import android.text.TextUtils;
import android.view.View;

final class RegisterNextListener implements View.OnClickListener
{
    final RegisterPage owner;

    RegisterNextListener(RegisterPage registerPage)
    {
        owner = registerPage;
    }

    @Override
    public final void onClick(View v)
    {
        String account = owner.accountInput.getText().toString();
        if(owner.verifyAccount(account))
        {
            // passwordInput is bound to the register_phone view in onViewCreated, so it holds the
            // phone number.
            String phoneNum = owner.passwordInput.getText().toString();
            if(owner.verifyPhone(phoneNum))
            {
                
                // confirmInput is bound to the register_code view; a code of only spaces counts as
                // empty.
                String authCode = owner.confirmInput.getText().toString();
                boolean valid = true;
                if (TextUtils.isEmpty(authCode.trim()))
                {
                    ErrorHandler.showMessage(owner.getContext(),
                                               StringIds.register_code_empty);
                    valid = false;
                }
                if(valid)
                {
                    // Stays off until LoginCallback re-enables it, whatever code arrives.
                    owner.submitButton.setEnabled(false);
                    
                    LoginCallback loginCallback  = new LoginCallback(owner, account);
                    owner.registerPending(loginCallback);
                    owner.adjustLoadDepth(true);
                    
                    // All three values are sent as typed, untrimmed; trimming happens only inside
                    // the checks.
                    PlatformApi.getInstance().requestByKeyValues(account, authCode, phoneNum, owner.getContext(), loginCallback);
                }
            }
        }
    }
}
