/*
 * Error listener for the public-key request: an error carrying that request's id and a non-zero
 * status reports -2 with no payload.
 */
package com.nd.commplatform.request;

final class PayRecordFailListener
  implements ErrorListener
{
  final PublicKeyRequest owner;

  PayRecordFailListener(PublicKeyRequest paramPublicKeyRequest)
  {
	owner = paramPublicKeyRequest;
  }

  @Override
  public final void onError(int paramInt1, int paramInt2)
  {
    if ((paramInt1 == owner.requestId) && (paramInt2 != 0))
      owner.dispatchResult(owner.response, -2, null);
  }
}
