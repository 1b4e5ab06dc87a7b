/*
 * Click handler that PhoneBindPage attaches to submitButton. It checks the phone number and then
 * the password, and sends both with a BindPhoneCallback2, which reports the bind result.
 */
package com.nd.commplatform.request;

import android.text.TextUtils;
import android.view.View;

final class SendCodeListener implements View.OnClickListener
{
    final PhoneBindPage owner;

    SendCodeListener(PhoneBindPage bindPage)
    {
        owner = bindPage;
    }

    @Override
    public final void onClick(View v)
    {
        String phoneNum = owner.phoneInput.getText().toString();

        String phoneNumTmp = phoneNum.trim();
        boolean valid = true;
        // Phone rule: non-empty after trim and exactly 11 ASCII digits; empty and invalid give
        // separate messages, so "   " gives the empty message and "0123456789x" the invalid one.
        if (TextUtils.isEmpty(phoneNumTmp))
        {
            ErrorHandler.showMessage(owner.getContext(),
                                       StringIds.bind_phone_empty);
            valid = false;
        }
        else
        {
            // Length and digit checks feed one flag, so a wrong length and a non-digit give the
            // same message.
            boolean isNum = phoneNumTmp.length() == 11;
            for(int i=0; i<phoneNumTmp.length(); ++i)
            {
                if(phoneNumTmp.charAt(i) < '0' || phoneNumTmp.charAt(i) > '9')
                {
                    isNum = false;
                    break;
                }
            }
            if(!isNum)
            {
                ErrorHandler.showMessage(owner.getContext(),
                        StringIds.bind_phone_invalid);
                valid = false;
            }
        }
        if(valid)
        {
            // Reached only with a valid phone number; a password of only spaces counts as empty.
            String password = owner.passwordInput.getText().toString();
            if(password == null
                    || password.trim().equals("".trim()))
            {
                ErrorHandler.showMessage(owner.getContext(),
                        StringIds.bind_password_empty);
            }
            else
            {
    
                // Stays off until BindPhoneCallback2 re-enables it, whatever code arrives.
                owner.submitButton.setEnabled(false);
    
                // The untrimmed phone text goes both to the callback, for its messages, and to the
                // request.
                BindPhoneCallback2 submitCallback2 = new BindPhoneCallback2(owner, phoneNum);
                owner.registerPending(submitCallback2);
                owner.adjustLoadDepth(true);
                // Password comes first, then the phone number.
                PlatformApi.getInstance().requestByNameAndValue(password,
                                phoneNum, owner.getContext(), submitCallback2);
            }
        }
    }
}
