/*
 * Click handler that PhoneBindPage attaches to sendCodeButton. It checks the phone number loosely,
 * moves focus to the password field, disables the button and sends the number with a
 * SendCodeCallback.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SubmitPhoneListener implements View.OnClickListener
{
    final PhoneBindPage owner;

    SubmitPhoneListener(PhoneBindPage bindPage)
    {
        owner = bindPage;
    }

    @Override
    public final void onClick(View v)
    {
        String phoneNum = owner.phoneInput.getText().toString();
        if (phoneNum == null
                || phoneNum.trim().equals("".trim()))
        {
            ErrorHandler.showMessage(owner.getContext(),
                                       StringIds.bind_phone_empty);
        }
        else
        {
            // Looser than the 11-digit checks elsewhere: dashes are removed and only a length of
            // at least 11 is required, so "012-3456-7890" (11 digits) passes and letters or spaces
            // are not rejected.
            if(phoneNum.replace("-", "".trim()).length() < 11)
            {
                ErrorHandler.showMessage(owner.getContext(),
                                           StringIds.bind_phone_invalid);
                
            }
            else
             {
         
                owner.passwordInput.requestFocus();

                // Stays off until SendCodeCallback answers; on success it stays locked through the
                // countdown.
                owner.sendCodeButton.setEnabled(false);

                SendCodeCallback callback = new SendCodeCallback(owner);
                owner.registerPending(callback);
                owner.adjustLoadDepth(true);
                // The number is sent as typed, dashes and spaces included.
                PlatformApi.getInstance().requestByHash(phoneNum,
                                owner.getContext(), callback);
             }
        }
    }
}
