/*
 * Reports a network error for the VerifyCodeRequest when the id matches the frame's requestId and
 * the code is nonzero.
 */
package com.nd.commplatform.request;

final class ListRefreshListener implements ErrorListener {

	final VerifyCodeRequest frame;

	ListRefreshListener(VerifyCodeRequest frame) {
		this.frame = frame;
	}

	@Override
	public void onError(int size, int code)
	{
		if (size == frame.requestId) {
			if (code != 0) {
				VerifyCodeRequest.dispatchNetworkError(frame, frame.response);
			}
		}
	}

}
