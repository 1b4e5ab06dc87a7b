/*
 * Checks the two password fields on AccountPasswordPage and, if they pass, sends the new password
 * together with the page's account, disabling the button until PasswordResetCallback answers.
 */
package com.nd.commplatform.request;

import android.view.View;

final class PasswordSubmitListener implements View.OnClickListener
{
    final AccountPasswordPage owner;

    PasswordSubmitListener(AccountPasswordPage pwdPage)
    {
        owner = pwdPage;
    }

    @Override
    public final void onClick(View v)
    {
        String password1 = owner.newPasswordInput.getText()
                        .toString();

        String password2 = owner.confirmInput.getText().toString();

        // Only the first entry is checked, using isValidUsername; the confirm entry is just
        // compared to it.
        if(!PlatformUtils.isValidUsername(password1))
        {
            ErrorHandler.showMessage(owner.getContext(), StringIds.password_invalid);
        }
        else if (password1.compareTo(password2) != 0)
        {
            ErrorHandler.showMessage(owner.getContext(), StringIds.password_mismatch);
        }
        else
        {
            // Stays disabled until PasswordResetCallback re-enables it, which blocks a second
            // submit while the request is pending.
            owner.submitButton.setEnabled(false);

            PasswordResetCallback callback = new PasswordResetCallback(owner);
            owner.registerPending(callback);

            owner.adjustLoadDepth(true);
            // The password is sent as typed, untrimmed.
            PlatformApi.getInstance().requestByPairOnly(owner.account, password1, owner.getContext(),
                            callback);
        }
    }
}
