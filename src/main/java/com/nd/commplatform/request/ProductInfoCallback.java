/*
 * Handles the currency-balance reply that comes before a purchase. It stops silently if the caller
 * has cancelled and reports -24001 through the payment manager on failure. Otherwise it caches the
 * balance and picks a payment path by currency type.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ChannelType;
import com.nd.commplatform.entry.CurrencyBalance;
import com.nd.commplatform.entry.NdBaseProductInfo;

final class ProductInfoCallback extends ResponseHandler
{
  final PaymentManager owner;
  final ResponseHandler callback;
  final int commandCode;
  final NdBaseProductInfo productInfo;
  final int requestCode;
  final Context context;

  ProductInfoCallback(PaymentManager owner, ResponseHandler callback, NdBaseProductInfo productInfo, int requestCode, Context paramContext)
  {
	  super();
	  this.owner = owner;
    this.callback = callback;
    // Fixed command code 604 is passed to whichever payment path is chosen.
    this.commandCode = 604;
    this.productInfo = productInfo;
    this.requestCode = requestCode;
    this.context = paramContext;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    CurrencyBalance localCurrencyBalance = (CurrencyBalance)paramObject;
    // A cancelled caller gets no callback at all.
    if ((callback != null) && (callback.isCancelled()))
    {
      return;
    }
    if ((paramInt != 0) || (localCurrencyBalance == null))
    {
      PaymentManager.notifyPayResult(context, callback, -24001, null, paramInt, true);
      return;
    }
    UserDataCache localUserDataCache = UserDataCache.getInstance();
    PlatformApi.getInstance();
    // Auto refresh follows whether the platform session is valid at this moment.
    localUserDataCache.setAutoRefresh(PlatformApi.isSessionValid());
    localUserDataCache.setCurrencyInfo(localCurrencyBalance);
    // A CUSTOM currency pays with virtual currency; every other type requests the product for
    // purchase.
    if (localCurrencyBalance.getCurrency().getType() == ChannelType.CUSTOM)
    {
      PaymentManager.payWithVirtualCurrency(owner, commandCode, productInfo, requestCode, context, callback);
    }
    else
      PaymentManager.requestProductForBuy(owner, commandCode, productInfo, requestCode, context, callback);
  }
}
