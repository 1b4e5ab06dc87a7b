/*
 * Handles the balance reply that comes before a purchase. On failure it reports -18003 to the
 * listener or shows an error. On success it caches the balance, registers the caller's listener
 * and opens the control-center activity with the order. The screen it opens depends on the cached
 * account balance and the order total, both scaled by 100 and truncated to whole numbers. When the
 * balance is below price times quantity it uses request code 1114, otherwise 1202.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.Intent;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.CompletionListener;
import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.entry.NdBuyInfo;

final class BuySuccessCallback extends ResponseHandler
{
  final PaymentManager owner;
  final CompletionListener listener;
  final Context context;
  final NdBuyInfo buyInfo;
  final boolean payAfterRecharge;

  BuySuccessCallback(PaymentManager paramPaymentManager, CompletionListener paramCompletionListener, Context paramContext, NdBuyInfo paramNdBuyInfo)
  {
    owner = paramPaymentManager;
    listener = paramCompletionListener;
    context = paramContext;
    buyInfo = paramNdBuyInfo;
    payAfterRecharge = false;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    Double localDouble = (Double)paramObject;
    // A non-zero code or a missing balance ends here: a registered listener gets -18003, and
    // without one the error for the code is shown.
    if ((paramInt != 0) || (localDouble == null)) {
      if (listener != null) {
        listener.onComplete(-18003);
      }
      else {
        ErrorHandler.showError(this, context, paramInt);
      }
      return;
    }
    UserDataCache.getInstance().setBalance(localDouble);
    CallbackHub.setCallback(listener);
    Intent localIntent = new Intent(context.getApplicationContext(), SNSControlCenterActivity.class);
    // A new task, because the context may not be an
    // Activity.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    localIntent.putExtra("productInfo", buyInfo);
    localIntent.putExtra("nd_cooOrderSerial", buyInfo.getProductName());
    PlatformApi.getInstance();
    // The product name is sent as the order serial and is also evicted from the platform cache
    // before the screen opens.
    PlatformApi.removeFromCache(buyInfo.getProductName());

    // true when the balance is lower than the order total
    Boolean localObject2 =  
      (PlatformState.accountBalance != null) &&
      (long)(Double.parseDouble(PlatformState.accountBalance) * 100.0D) < 
      (long)(buyInfo.getPrice() * buyInfo.getQuantity() * 100.0D);
    
    
    // Example: balance "5.00" gives 500 and price 2.5 times quantity 3 gives 750, so 500 < 750
    // takes the else branch. A null balance, zero price or zero quantity goes to 1202.
    if ((PlatformState.accountBalance == null) || (buyInfo == null) || (buyInfo.getPrice() == 0.0D) || (buyInfo.getQuantity() == 0) || (!localObject2.booleanValue())) {
    	PayCallbackHolder.putValue(2, -18004);
    	localIntent.removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");
    	NavigationManager.startControlCenterWithIntent(context, localIntent, 1202);
    } else {
    	if (payAfterRecharge) {
    		PayCallbackHolder.putValue(2, -18004);
    		localIntent.putExtra("SNSBalanceNoEnoughView_payAfterRecharge", true);
    	} else {
    		PayCallbackHolder.putValue(2, -18004);
    		localIntent.removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");
    	} 
    	PendingPurchase.setPayIndex(-3);
    	NavigationManager.startControlCenterWithIntent(context, localIntent, 1114);
	}
    
  }
}
