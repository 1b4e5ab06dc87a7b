/*
 * Result handler for the code request sent by SubmitPhoneListener on PhoneBindPage. It re-enables
 * sendCodeButton and lowers the load depth. On code 0 it shows a toast, disables sendCodeButton
 * again and starts a PhoneCountdownHandler; any other code goes to ErrorHandler.
 */
package com.nd.commplatform.request;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nd.commplatform.ResponseHandler;

final class SendCodeCallback extends ResponseHandler
{
    final PhoneBindPage owner;

    SendCodeCallback(PhoneBindPage bindPage)
    {
        owner = bindPage;
    }

    @Override
    public final void onResult(int code, Object data)
    {


        owner.sendCodeButton.setEnabled(true);

        owner.adjustLoadDepth(false);
        switch(code)
        {
          case 0:
            {
                Toast.makeText(owner.getContext(), StringIds.code_sent,
                        Toast.LENGTH_LONG).show();
                // Turned off again right after the enable above, so the button stays locked until
                // PhoneCountdownHandler reaches zero.
                owner.sendCodeButton.setEnabled(false);
                
                owner.countdownView.setVisibility(View.VISIBLE);

                owner.countdownHandler = new PhoneCountdownHandler(owner);

                // An immediate empty message shows the first count without waiting a second.
                owner.countdownHandler.sendMessage(new Message());
            }
            break;
          default:
            ErrorHandler.showError(this, owner.getContext(), code);
            break;
        }
    }
}
