/*
 * Code-request handler on RegisterPage's nextButton. It checks the account and the phone number,
 * moves focus to the code field, disables nextButton and sends account and phone with a
 * RegisterCallback.
 */
package com.nd.commplatform.request;

import android.view.View;

final class RegisterSubmitListener implements View.OnClickListener
{
    final RegisterPage owner;

    RegisterSubmitListener(RegisterPage registerPage)
    {
        owner = registerPage;
    }

    @Override
    public final void onClick(View v)
    {
        String accountInfo = owner.accountInput.getText()
                .toString();
        if(owner.verifyAccount(accountInfo))
        {
            String phoneNum = owner.passwordInput.getText().toString();
            if(owner.verifyPhone(phoneNum))
            {
                // Focus moves to the code field before the request, ready for the code that is to
                // come.
                owner.confirmInput.requestFocus();
        
                // RegisterCallback re-enables it on failure; on success it stays off through the
                // countdown.
                owner.nextButton.setEnabled(false);
        
                RegisterCallback registerCallback = new RegisterCallback(owner);
                owner.registerPending(registerCallback);
                owner.adjustLoadDepth(true);
        
                // Both values are sent as typed, untrimmed.
                PlatformApi.getInstance().requestByText(accountInfo,
                        phoneNum, owner.getContext(), registerCallback);
            }
        }
    }
}
