/*
 * Handles the product lookup by name. On success it issues the item query for this app that
 * continues in ProductOrderCallback; a non-zero code or missing product reports -24002 with the
 * query-failed message.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdBaseProductInfo;
import com.nd.commplatform.entry.NdProductInfo;

final class ProductBuyCallback
  extends ResponseHandler
{
  final PaymentManager manager;

  ProductBuyCallback(PaymentManager paramPaymentManager, ResponseHandler paramCallback, int paramInt1, NdBaseProductInfo paramNdBaseProductInfo, int paramInt2, Context paramContext)
  {
    this.manager = paramPaymentManager;
    this.callback = paramCallback;
    // payType holds the purchase count and amount holds the request id, in the order
    // requestProductForBuy passes them.
    this.payType = paramInt1;
    this.productInfo = paramNdBaseProductInfo;
    this.amount = paramInt2;
    this.context = paramContext;
  }
  final ResponseHandler callback;
  final int payType;
  final NdBaseProductInfo productInfo;
  final int amount;
  final Context context;

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
	  NdProductInfo localNdProductInfo = (NdProductInfo)paramObject;
    // A cancelled handler ends the chain silently; a null handler counts as not cancelled, so the
    // chain goes on.
    if ((this.callback != null) && (this.callback.isCancelled()))
      return;
    if ((paramInt != 0) || (localNdProductInfo == null))
    {
      PaymentManager.notifyPayResult(this.context, this.callback, -24002, null, StringIds.productQueryFailed, false);
    }
    else
    {
      ProductOrderCallback localProductOrderCallback = new ProductOrderCallback(this, localNdProductInfo);
      // payType, the count, is passed to the item query along with the app id and product name.
      PlatformApi.getInstance().requestQueryItem(PlatformApi.getInstance().getAppId(), this.productInfo.getProductName(), this.payType, this.context, localProductOrderCallback);
    }
  }
}
