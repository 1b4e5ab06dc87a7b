/*
 * Handles the recharge button of the low-balance dialog. It registers the caller's handler with a
 * pending -24003 in slot 2 and opens recharge screen 1121, inside the current session when the
 * request id is non-negative or as a new control center otherwise.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class RechargeDialogClickListener
  implements DialogInterface.OnClickListener
{
  RechargeDialogClickListener(VirtualPayCallback paramVirtualPayCallback)
  {
    this.owner = paramVirtualPayCallback;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
	  PayCallbackHolder.setListener(this.owner.callback);
	  PayCallbackHolder.putValue(2, -24003);
    if (this.owner.requestId >= 0)
    {
      PendingPurchase.startPending(this.owner.requestId, null);
      if (NavigationManager.getCurrentIntent() != null)
    	  NavigationManager.getCurrentIntent().removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");
      NavigationManager.showCategory(1121, null);
    }
    else
    {
      NavigationManager.startControlCenter(this.owner.context, -1, 1121, null);
    }
  }
  private final VirtualPayCallback owner;
}
