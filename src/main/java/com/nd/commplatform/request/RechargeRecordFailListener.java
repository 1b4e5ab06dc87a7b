/*
 * Progress listener for the recharge-record request: a non-zero status for the current request id
 * dispatches -2 with an empty page built by createResult.
 */
package com.nd.commplatform.request;

final class RechargeRecordFailListener
  implements ProgressListener
{
  final RechargeRecordRequest owner;

  RechargeRecordFailListener(RechargeRecordRequest paramRechargeRecordRequest)
  {
	owner = paramRechargeRecordRequest;
  }

  @Override
  public final void onProgress(int paramInt1, int paramInt2)
  {
    if ((paramInt2 != 0) && (paramInt1 == owner.requestId))
      owner.dispatchResult(owner.response, -2, owner.createResult());
  }
}
