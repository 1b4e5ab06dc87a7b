/*
 * Dispatches -2 on the platform list request for a non-zero code on its current requestId; zero
 * codes and events for other ids return without effect.
 */
package com.nd.commplatform.request;

final class ThirdPlatformListFailureListener implements ErrorListener
{

	ThirdPlatformListFailureListener(ThirdPlatformListRequest thirdplatformlistrequest)
	{
		super();
		owner = thirdplatformlistrequest;
	}


	@Override
	public final void onError(int requestId, int resultCode)
	{
		if (requestId != owner.requestId)
		{
			return;
		} else
		{
			if (resultCode != 0)
				owner.dispatchResult(owner.response, -2, null);
			return;
		}
	}

	final ThirdPlatformListRequest owner;
}
