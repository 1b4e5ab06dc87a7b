/*
 * Turns a non-zero error code for the image submit request's current requestId into a -2 dispatch;
 * zero codes and other ids are ignored.
 */
package com.nd.commplatform.request;

final class ImageSubmitFailureListener implements ErrorListener
{

	ImageSubmitFailureListener(ImageSubmitRequest imagesubmitrequest)
	{
		super();
		owner = imagesubmitrequest;
	}


	@Override
	public final void onError(int requestId, int errorCode)
	{
		if (requestId != owner.requestId)
			return;
		if (errorCode != 0)
			owner.dispatchResult(owner.response, -2, null);
	}

	final ImageSubmitRequest owner;
}
