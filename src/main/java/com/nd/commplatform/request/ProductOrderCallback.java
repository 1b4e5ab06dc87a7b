/*
 * Builds the purchase description from the product info and the item query result, then opens the
 * screen for paying or recharging. Any failed status reports -24002, using the server message when
 * one is present. It registers the caller's handler and a pending -18004 in the callback holder
 * before navigating.
 */
package com.nd.commplatform.request;

import android.content.Intent;
import android.text.TextUtils;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.StatusInfo;

final class ProductOrderCallback
  extends ResponseHandler
{
  final NdProductInfo productInfo;

  ProductOrderCallback(ProductBuyCallback paramProductBuyCallback, NdProductInfo paramNdProductInfo)
  {
    this.owner = paramProductBuyCallback;
    this.productInfo = paramNdProductInfo;
  }
  private final ProductBuyCallback owner;

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    StatusInfo localStatusInfo = (StatusInfo)paramObject;
    // All four checks must pass: code 0, a payload, status code 0 and the success flag; any one
    // failing takes the error path.
    if ((paramInt != 0) || (localStatusInfo == null) || (localStatusInfo.getCode() != 0) || (!localStatusInfo.isSuccess()))
    {
      if ((localStatusInfo != null) && (!TextUtils.isEmpty(localStatusInfo.getMessage())))
      {
    	// The server text is shown here, so notifyPayResult gets message id 0 and adds no second
    	// message.
    	ErrorHandler.showMessage(this.owner.context, localStatusInfo.getMessage());
        PaymentManager.notifyPayResult(this.owner.context, this.owner.callback, -24002, null, 0, false);
      }
      else
      {
        PaymentManager.notifyPayResult(this.owner.context, this.owner.callback, -24002, null, StringIds.productQueryFailed, false);
      }
      return;
    }
    NdBuyInfo localNdBuyInfo = new NdBuyInfo();
    // The count comes from payType; the setters put the product's price into original price and
    // its original price into price, and the order serial comes from the status detail.
    localNdBuyInfo.setQuantity(this.owner.payType);
    localNdBuyInfo.setCurrency(this.productInfo.getProductName2());
    localNdBuyInfo.setProductDesc(this.owner.productInfo.getProductName());
    localNdBuyInfo.setProductCode(this.productInfo.getProductId());
    localNdBuyInfo.setOriginalPrice(this.productInfo.getPrice());
    localNdBuyInfo.setPrice(this.productInfo.getOriginalPrice());
    localNdBuyInfo.setProductName(localStatusInfo.getDetail());
    // enough balance goes straight to payment, otherwise to recharge first
    boolean b;
    // For example, price 2.0 times count 5 is 10.0: a balance of 10 or more selects screen 1302, a
    // lower one selects 1114 and sets the pay index to -3.
    if(localNdBuyInfo.getPrice() * this.owner.payType <= UserDataCache.getInstance().getCurrencyInfo().getAmount())
    	b = true;
    else
    	b = false;
    int i;
    if (b)
      i = 1302;
    else {
    	PendingPurchase.setPayIndex(-3);
      i = 1114;
    }
    // The caller's handler and a -18004 in slot 2 are registered before any screen opens.
    PayCallbackHolder.setListener(this.owner.callback);
    PayCallbackHolder.putValue(2, -18004);
    // A non-negative request id continues an existing screen session. Otherwise the control center
    // is opened as a new task, using FLAG_ACTIVITY_NEW_TASK.
    if (this.owner.amount >= 0)
    {
    	PendingPurchase.startPending(this.owner.amount, localNdBuyInfo);
      NavigationManager.showCategory(i, null);
    }
    else
    {
      // An application context can start an activity only with a new-task flag, which is why the
      // flag is set below.
      Intent localIntent = new Intent(this.owner.context.getApplicationContext(), SNSControlCenterActivity.class);
      localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The extras carry the buy info, its order serial and a flag asking for payment after
      // recharge.
      localIntent.putExtra("productInfo", localNdBuyInfo);
      localIntent.putExtra("nd_cooOrderSerial", localNdBuyInfo.getProductName());
      localIntent.putExtra("SNSBalanceNoEnoughView_payAfterRecharge", true);
      NavigationManager.startControlCenterWithIntent(this.owner.context, localIntent, i);
    }
  }
}
