package com.nd.commplatform.request;

/**
 * A non-zero second argument for the current request is reported as -2.
 */
final class PublicKeyFailListener
  implements ProgressListener
{
  final PublicKeyRequest owner;

  PublicKeyFailListener(PublicKeyRequest paramPublicKeyRequest)
  {
	owner = paramPublicKeyRequest;
  }

  @Override
  public final void onProgress(int paramInt1, int paramInt2)
  {
    if ((paramInt2 != 0) && (paramInt1 == owner.requestId))
      owner.dispatchResult(owner.response, -2, null);
  }
}
