/*
 * Handles the password request sent by PasswordSubmitListener. It re-enables the submit button and
 * lowers the load depth. On code 0 it shows a success message and returns to the default view. On
 * any other code it shows the text carried in data and falls back to ErrorHandler with the code
 * when data is null.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class PasswordResetCallback extends ResponseHandler
{
    final AccountPasswordPage owner;

    PasswordResetCallback(AccountPasswordPage pwdPage)
    {
        owner = pwdPage;
    }

    @Override
    public final void onResult(int code, Object data)
    {
        
        // Assumes the data is a String or null; any other type throws ClassCastException.
        String additional = (String)data;
        
        owner.submitButton.setEnabled(true);

        owner.adjustLoadDepth(false);
            
        switch(code)
        {
          case 0:
              ErrorHandler.showMessage(owner.getContext(),
                      StringIds.password_reset_success);
            NavigationManager.showDefaultView(null);
              break;
          default:
  
              if(additional!=null)
                  ErrorHandler.showMessage(owner.getContext(),
                          additional);
              else
                  ErrorHandler.showError(this, owner.getContext(),
                          code);
            break;
        }
    }
}
