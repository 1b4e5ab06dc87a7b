/*
 * Button handler that starts the download service with the product's image URL, icon, title and
 * rank, then reports result code 0 with value 5 to the stored callback.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ProductDetail;

final class ConfirmOrderClickListener
  implements DialogInterface.OnClickListener
{
  final PaymentManager owner;
  final ProductDetail entry;
  final Context context;
  final ResponseHandler callback;

  ConfirmOrderClickListener(PaymentManager paramPaymentManager, ProductDetail paramProductDetail, Context paramContext, ResponseHandler paramResponseHandler)
  {
    owner = paramPaymentManager;
    entry = paramProductDetail;
    context = paramContext;
    callback = paramResponseHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    DownloadServiceLauncher.startDownloadService(entry.getImageUrl(), entry.getIcon(), entry.getTitle(), entry.getRank(), context);
    // Value 5 tells this button apart from the other order button, which starts the same download
    // but reports 6.
    callback.onResult(0, Integer.valueOf(5));
  }
}
