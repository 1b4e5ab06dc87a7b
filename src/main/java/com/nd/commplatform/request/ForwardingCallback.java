/*
 * Adapts an order-status response into an Integer result for another handler, passing the original
 * result code through unchanged.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class ForwardingCallback
  extends ResponseHandler
{
  final PlatformApi api;

  ForwardingCallback(PlatformApi paramNdCallbackListener, ResponseHandler paramCallback)
  {
    this.api = paramNdCallbackListener;
    this.callback = paramCallback;
  }
  private final ResponseHandler callback;

  /**
   * Both branches box the value as an Integer, so the receiver can cast the payload the same way;
   * for example status 3 with code 0 arrives as (0, Integer 3).
   */
  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
	  // A null result is forwarded as -1, otherwise the order status is forwarded.
	  OrderStatusResult localResultWrapper = (OrderStatusResult)paramObject;
    if (localResultWrapper != null)
    	this.callback.onResult(paramInt, Integer.valueOf(localResultWrapper.status));
    else
    	this.callback.onResult(paramInt, Integer.valueOf(-1));
  }
}
