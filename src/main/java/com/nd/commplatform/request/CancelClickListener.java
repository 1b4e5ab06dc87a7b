/*
 * Dialog button handler that, on any click, reports result code 0 with value 3 to the stored
 * callback and ignores which button and dialog fired.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.ResponseHandler;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final PaymentManager owner;
  final ResponseHandler callback;

  CancelClickListener(PaymentManager paramPaymentManager, ResponseHandler paramResponseHandler)
  {
    owner = paramPaymentManager;
    callback = paramResponseHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    callback.onResult(0, Integer.valueOf(3));
  }
}
