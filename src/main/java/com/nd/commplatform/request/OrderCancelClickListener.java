/*
 * Button handler that starts the download service with the product's image URL, icon, title and
 * rank, then reports result code 0 with value 6 to the stored callback.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ProductDetail;

final class OrderCancelClickListener
  implements DialogInterface.OnClickListener
{
  final PaymentManager owner;
  final ProductDetail entry;
  final Context context;
  final ResponseHandler callback;

  OrderCancelClickListener(PaymentManager paramPaymentManager, ProductDetail paramProductDetail, Context paramContext, ResponseHandler paramResponseHandler)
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
    // Same download as the confirm-order listener; only the reported value differs, 6 here against
    // 5 there.
    callback.onResult(0, Integer.valueOf(6));
  }
}
