/*
 * Reports a nonzero progress code as a network error for the VerifyCodeRequest, only for its
 * current requestId.
 */
package com.nd.commplatform.request;

final class ListReloadListener implements ProgressListener {

	final VerifyCodeRequest frame;

	ListReloadListener(VerifyCodeRequest frame) {
		this.frame = frame;
	}

	@Override
	public void onProgress(int size, int code)
	{
		if (code != 0) {
			if (size == frame.requestId)
				VerifyCodeRequest.dispatchNetworkError(frame, frame.response);
		}
	}

}
