/*
 * Cancel handler that reports result code 0 with value 3 to the stored callback when the dialog is
 * cancelled, the same pair the cancel button listener sends.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.ResponseHandler;

final class CancelDismissListener2
  implements DialogInterface.OnCancelListener
{
  final PaymentManager owner;
  final ResponseHandler callback;

  CancelDismissListener2(PaymentManager paramPaymentManager, ResponseHandler paramResponseHandler)
  {
    owner = paramPaymentManager;
    callback = paramResponseHandler;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    callback.onResult(0, Integer.valueOf(3));
  }
}
