/*
 * Handles the code request sent by RegisterSubmitListener for RegisterPage. It re-enables
 * nextButton and lowers the load depth. On code 0 it shows a toast, disables nextButton again and
 * starts a RegisterCountdownHandler. On -25004 it shows the account-exists message, and any other
 * code goes to ErrorHandler.
 */
package com.nd.commplatform.request;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nd.commplatform.ResponseHandler;

final class RegisterCallback extends ResponseHandler
{
    final RegisterPage owner;

    RegisterCallback(RegisterPage registerPage)
    {
        owner = registerPage;
    }

    @Override
    public final void onResult(int code, Object data)
    {
        
        owner.nextButton.setEnabled(true);

        owner.adjustLoadDepth(false);
        switch(code)
        {
          case 0:
            {
                Toast.makeText(owner.getContext(), StringIds.code_sent,
                        Toast.LENGTH_LONG).show();
                // Turned off again right after the enable above, so on success the button stays
                // locked until RegisterCountdownHandler reaches zero.
                owner.nextButton.setEnabled(false);
                
                owner.countdownView.setVisibility(View.VISIBLE);

                owner.countdownHandler = new RegisterCountdownHandler(owner);

                // An immediate empty message shows the first count without waiting a second.
                owner.countdownHandler.sendMessage(new Message());
                
            }
            break;
          case -25004:
          {
              ErrorHandler.showMessage(owner.getContext(),
                      StringIds.account_exists);           
          }
          break;
          default:
            ErrorHandler.showError(this, owner.getContext(), code);
            break;
        }
    }
}
