/*
 * Handles the result of a virtual-currency payment. Success, meaning code 0 with a payload whose
 * code is 0, goes through notifyPayResult with the success message even for a cancelled handler,
 * which then only sees the message. Other results are handled only when the handler is null or
 * still active: a non-empty order id is shown as the message and reported as -18003, and anything
 * else reports -18003 with the generic failure message.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdVirtualPayResult;

final class VirtualPayCallback
  extends ResponseHandler
{
	final ResponseHandler callback;
	final Context context;
	final PaymentManager manager;
	final int requestId;

	VirtualPayCallback(PaymentManager paramPaymentManager, Context paramContext, ResponseHandler paramCallback, int paramInt)
	{
		this.manager = paramPaymentManager;
		this.context = paramContext;
		this.callback = paramCallback;
		this.requestId = paramInt;
	}

	@Override
	public final void onResult(int paramInt, Object paramObject)
	{
		NdVirtualPayResult localNdVirtualPayResult = (NdVirtualPayResult)paramObject;
		if ((paramInt == 0) && (localNdVirtualPayResult != null) && (localNdVirtualPayResult.getCode() == 0))
		{
			PaymentManager.notifyPayResult(this.context, this.callback, paramInt, localNdVirtualPayResult, StringIds.virtualPaySuccess, false);
		}
		else if ((this.callback == null) || (!this.callback.isCancelled()))
		{
			// code 11: balance too low, offer a recharge
			if ((paramInt == 0) && (localNdVirtualPayResult != null) && (localNdVirtualPayResult.getCode() == 11))
			{
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
				localBuilder.setTitle(StringIds.balanceNotEnoughTitle);
				localBuilder.setMessage(StringIds.balanceNotEnoughMessage);
				localBuilder.setPositiveButton(StringIds.recharge, new RechargeDialogClickListener(this));
				localBuilder.setNegativeButton(StringIds.cancel, new VirtualPayRetryListener(this, localNdVirtualPayResult));
				// Cancelling the dialog reports -18004, the same as the negative button.
				localBuilder.setOnCancelListener(new VirtualPayCancelListener(this, localNdVirtualPayResult));
				localBuilder.create().show();
			}
			else if ((localNdVirtualPayResult != null) && (!TextUtils.isEmpty(localNdVirtualPayResult.getOrderId())))
			{
				// The order id text is shown as the error, so message id 0 is passed below to
				// avoid a second message.
				ErrorHandler.showMessage(this.context, localNdVirtualPayResult.getOrderId());
				PaymentManager.notifyPayResult(this.context, this.callback, -18003, localNdVirtualPayResult, 0, false);
			}
			else
			{
				PaymentManager.notifyPayResult(this.context, this.callback, -18003, localNdVirtualPayResult, StringIds.virtualPayFailed, false);
			}
		}
	}
}
