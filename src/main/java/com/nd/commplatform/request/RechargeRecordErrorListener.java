/*
 * Error listener for the recharge-record request: a non-zero status for the current request id
 * reports -2 with an empty page holding the requested paging.
 */
package com.nd.commplatform.request;

final class RechargeRecordErrorListener
  implements ErrorListener
{
  final RechargeRecordRequest owner;

  RechargeRecordErrorListener(RechargeRecordRequest paramRechargeRecordRequest)
  {
	owner = paramRechargeRecordRequest;
  }

  @Override
  public final void onError(int paramInt1, int paramInt2)
  {
    if ((paramInt1 == owner.requestId) && (paramInt2 != 0))
      owner.dispatchResult(owner.response, -2, owner.createResult());
  }
}
