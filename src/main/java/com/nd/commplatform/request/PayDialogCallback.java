package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ProductDetail;

/**
 * Handles the version-check result: a notice (the summary) is shown in a dialog before the update
 * dialog, no notice goes straight to the update dialog, and failure reports 4 to the caller.
 */
final class PayDialogCallback extends ResponseHandler {
  final PaymentManager owner;
  final Context context;
  final ResponseHandler callback;
  PayDialogCallback(PaymentManager paramPaymentManager, Context paramContext, ResponseHandler paramResponseHandler) {
    owner = paramPaymentManager;
    context = paramContext;
    callback = paramResponseHandler;
  }

  @Override
  public final void onResult(int code, Object paramObject) {
    ProductDetail localProductDetail = (ProductDetail) paramObject;
    if ((code == 0) && (localProductDetail != null)) {
      if (localProductDetail.getSummary() != null) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
        localBuilder.setTitle(StringIds.dialogTitle);
        // The summary is rendered as HTML, so markup in it shows as formatting rather than raw
        // tags.
        localBuilder.setMessage(Html.fromHtml(localProductDetail.getSummary()));
        localBuilder.setPositiveButton(StringIds.confirm, new DialogConfirmListener(this, localProductDetail));
        // Cancelling the dialog still proceeds to the update dialog, the same as pressing confirm.
        localBuilder.setOnCancelListener(new DialogCancelListener(this, localProductDetail));
        localBuilder.show();
        return ;
      }
      // Reached only when the summary is null, so no notice dialog is shown.
      PaymentManager.showUpdateDialog(owner, localProductDetail, context, callback);
      return;
    } 
    // Runs when the code is non-zero or the detail is null; the original code is passed through
    // with 4 as the payload.
    callback.onResult(code, Integer.valueOf(4));
  }
}
