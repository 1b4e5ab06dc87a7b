/*
 * Supplies a response handler that ignores every result; PaymentManager.checkUpdate uses it in
 * place of a null caller handler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class EmptyCallback
  extends ResponseHandler
{
  EmptyCallback(PaymentManager paramPaymentManager)
  {
    this.manager = paramPaymentManager;
  }
  private final PaymentManager manager;

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
  }
}
