/*
 * Dialog button handler that starts a download service for the chosen product, using its image
 * URL, icon, title and rank. It then schedules a ShowErrorRunnable on the owning view.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.commplatform.entry.ProductDetail;

final class ConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppInfoView owner;
    final ProductDetail product;
    final Context context;

    ConfirmClickListener(AppInfoView view, ProductDetail productdetail, Context context1)
    {
        owner = view;
        product = productdetail;
        context = context1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        DownloadServiceLauncher.startDownloadService(product.getImageUrl(), product.getIcon(), product.getTitle(), product.getRank(), context);
        // After a one-second delay the runnable shows a hint and the warning view; it reads owner
        // and context back from this listener.
        owner.postDelayed(new ShowErrorRunnable(this), 1000L);
    }
}
