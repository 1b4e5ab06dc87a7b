/*
 * Handles the result of the auto-login started by openPayCenter. Success records 0 in holder slot
 * 1 and runs phone binding, which finishes in ExitConfirmListener. Codes -104 and -114 log out,
 * clear state, preset -12 and reopen the login screen with the saved flag and user name; any other
 * code goes to CallbackHub.reportResult.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.ResponseHandler;

final class RechargeResultCallback2 extends ResponseHandler
{
    final Context context;
    
    final boolean autoLogin;
    
    final String userName;
    
    final PaymentManager manager;

    RechargeResultCallback2(PaymentManager paramPaymentManager, Context paramContext, boolean paramBoolean, String paramString)
    {
        this.manager = paramPaymentManager;
        this.context = paramContext;
        this.autoLogin = paramBoolean;
        this.userName = paramString;
    }

    @Override
    public final void onResult(int paramInt, Object paramObject)
    {
      if (paramInt == 0) {
        PayCallbackHolder.putValue(1, 0);
        BindPhoneManager.bindPhone(this.context, new ExitConfirmListener(this, paramInt));
      }else if ((paramInt == -104) || (paramInt == -114)) {
    		  PlatformApi.getInstance().logoutAndClear(this.context, true);
    		  PayCallbackHolder.clearAll();
    		  PlatformApi.getInstance().clearSession();
    		  PayCallbackHolder.putValue(1, -12);
    		  NavigationManager.startLoginActivity(this.context, this.autoLogin, this.userName);
      } else{
    	  CallbackHub.reportResult(paramInt);
      }
    }
}
