/*
 * Handles the negative button of the low-balance dialog by reporting -18004 with the stored
 * payment result and no message; it sends no new payment request.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.entry.NdVirtualPayResult;

final class VirtualPayRetryListener
  implements DialogInterface.OnClickListener
{
  VirtualPayRetryListener(VirtualPayCallback paramVirtualPayCallback, NdVirtualPayResult paramNdVirtualPayResult)
  {
    this.owner = paramVirtualPayCallback;
    this.result = paramNdVirtualPayResult;
  }
  private final VirtualPayCallback owner;
  private final NdVirtualPayResult result;

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    PaymentManager.notifyPayResult(this.owner.context, this.owner.callback, -18004, this.result, 0, false);
  }
}
