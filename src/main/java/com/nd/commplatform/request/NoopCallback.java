/*
 * Response handler whose result method does nothing, so any code and payload passed to it are
 * dropped.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class NoopCallback extends ResponseHandler
{
  final PaymentManager owner;

  NoopCallback(PaymentManager paramPaymentManager)
  {
    owner = paramPaymentManager;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
  }
}
