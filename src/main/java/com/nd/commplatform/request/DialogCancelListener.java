package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.entry.ProductDetail;

/**
 * Cancel handler of the summary dialog; cancelling opens the update dialog exactly as confirming
 * does.
 */
final class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final PayDialogCallback parent;
  final ProductDetail entry;

  DialogCancelListener(PayDialogCallback paramPayDialogCallback, ProductDetail paramProductDetail)
  {
    parent = paramPayDialogCallback;
    entry = paramProductDetail;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    PaymentManager.showUpdateDialog(parent.owner, entry, parent.context, parent.callback);
  }
}
