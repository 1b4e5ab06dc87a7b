/*
 * Reports -2 through the platform list request when a progress event with a non-zero second
 * argument arrives for its current requestId; otherwise it does nothing.
 */
package com.nd.commplatform.request;

final class ThirdPlatformListErrorListener implements ProgressListener
{

	ThirdPlatformListErrorListener(ThirdPlatformListRequest thirdplatformlistrequest)
	{
		super();
		owner = thirdplatformlistrequest;
	}

	@Override
	public final void onProgress(int requestId, int currentSize)
	{
		if (currentSize == 0 || requestId != owner.requestId)
			return;
		else
		{
			owner.dispatchResult(owner.response, -2, null);
			return;
		}
	}

	final ThirdPlatformListRequest owner;
}
