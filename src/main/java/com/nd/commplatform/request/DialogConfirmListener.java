package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.entry.ProductDetail;

/**
 * Confirm button of the summary dialog; continues into the update dialog with the state captured
 * by the parent.
 */
final class DialogConfirmListener
  implements DialogInterface.OnClickListener
{
  final PayDialogCallback parent;
  final ProductDetail entry;

  DialogConfirmListener(PayDialogCallback paramPayDialogCallback, ProductDetail paramProductDetail)
  {
    parent = paramPayDialogCallback;
    entry = paramProductDetail;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    PaymentManager.showUpdateDialog(parent.owner, entry, parent.context, parent.callback);
  }
}
