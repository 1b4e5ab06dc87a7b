/*
 * Handles the result of the phone-binding request sent by SendCodeListener and reports the outcome
 * on PhoneBindPage. It first re-enables the page's submit button and lowers its load depth, then
 * branches on the code. On 0 it clears the login state through BindPhoneManager and then shows the
 * phone number, a dialog with the server's message, or a default success prompt. On any other code
 * it shows the server's message in a failure dialog or falls back to ErrorHandler. Success dialogs
 * go to the default view on OK, failure dialogs do not, and both swallow the back key.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

final class BindPhoneCallback2 extends ResponseHandler
{
    final PhoneBindPage owner;
    /**
     * The number as typed, untrimmed, used in the default success text and for showPhoneNumber.
     */
    final String phone;

    BindPhoneCallback2(PhoneBindPage bindPage, String phoneNumber)
    {
        owner = bindPage;
        this.phone = phoneNumber;
    }

    @Override
    public final void onResult(int code, Object data)
    {

        // The cast assumes the result data is a ResultStatus (success = reward given, message =
        // the server's text) or null; any other type throws ClassCastException.
        ResultStatus response = (ResultStatus) data;
        // Undoes the disable and load-depth increase made in SendCodeListener before the request,
        // whatever code arrives.
        owner.submitButton.setEnabled(true);

        owner.adjustLoadDepth(false);
        switch (code)
        {
          case 0:
            {
                owner.getContext();
                BindPhoneManager.clearLogin();
                // Choice for code 0: a non-null response with isSuccess false goes to
                // showPhoneNumber; a success with a non-blank message gets the message dialog; a
                // null response, or a success whose message is null or blank, gets the default
                // text built from the user name and phone.
                if(response != null && !response.isSuccess())
                {
                    // A response without a reward goes to the phone number display, and no dialog
                    // is shown.
                    PhoneNumberContent.showPhoneNumber(phone);
                }
                else if(response != null && response.isSuccess()
                        && response.getMessage() != null && !response.getMessage().trim().equals("".trim()))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
                    builder.setTitle(owner.getContext().getString(StringIds.bind_success_title));
                    builder.setMessage(response.getMessage());
                    // DialogOkListener built with true sends the user to the default view when OK
                    // is pressed.
                    builder.setPositiveButton(StringIds.dialog_ok,
                                                  new DialogOkListener(owner, true));
    
                    // The back key is consumed, so the dialog can only be left through OK.
                    builder.setOnKeyListener(new DialogBackKeyListener(owner));
    
                    builder.show();
                }
               else
                {
                    PhoneBindPage.showPromptDialog(owner, true,
                                    owner.getContext().getString(StringIds.bind_success_title),
                                    owner.getContext().getString(StringIds.bind_success_message,
                                                    PlatformApi.getInstance().getUserName(), phone));
                }
            }
            break;
          default:
            // The message is tested after trim, so a message of only spaces falls back to
            // ErrorHandler with the code.
            if(response != null && response.getMessage() != null && !response.getMessage().trim().equals("".trim()))
            {
                
            
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
                builder.setTitle(owner.getContext().getString(StringIds.bind_failure_title));
                builder.setMessage(response.getMessage());
                builder.setPositiveButton(StringIds.dialog_ok,
                                              new DialogOkListener(owner, false));

                builder.setOnKeyListener(new DialogBackKeyListener(owner));

                builder.show(); 
            }
            else
            {
                ErrorHandler.showError(this, owner.getContext(), code);
           }
            break;
        }
    }
}
