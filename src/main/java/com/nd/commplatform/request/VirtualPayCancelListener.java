/*
 * Reports -18004 with the stored payment result when the low-balance dialog is cancelled; message
 * id 0 means no message is shown, and a cancelled or null handler receives nothing.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.entry.NdVirtualPayResult;

final class VirtualPayCancelListener
  implements DialogInterface.OnCancelListener
{
  VirtualPayCancelListener(VirtualPayCallback paramVirtualPayCallback, NdVirtualPayResult paramNdVirtualPayResult)
  {
    this.owner = paramVirtualPayCallback;
    this.result = paramNdVirtualPayResult;
  }
  private final VirtualPayCallback owner;
  private final NdVirtualPayResult result;

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    PaymentManager.notifyPayResult(this.owner.context, this.owner.callback, -18004, this.result, 0, false);
  }
}
