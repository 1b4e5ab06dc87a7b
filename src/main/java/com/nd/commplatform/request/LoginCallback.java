/*
 * Handles the result of the registration submit sent by RegisterNextListener. It re-enables
 * submitButton and lowers the load depth. On code 0 it hands the account to
 * AccountPasswordPage.cacheAccount, on -25004 it shows the account-exists message, and it passes
 * any other code to ErrorHandler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class LoginCallback extends ResponseHandler
{
    final RegisterPage owner;
    final String account;

    LoginCallback(RegisterPage registerPage, String value)
    {
        owner = registerPage;
        account = value;
    }

    @Override
    public final void onResult(int code, Object data)
    {
        
        owner.submitButton.setEnabled(true);

        owner.adjustLoadDepth(false);
        switch(code)
        {
          case 0:
            {   
                // The account is the untrimmed text read from accountInput before the request was
                // sent.
                AccountPasswordPage.cacheAccount(account);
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
