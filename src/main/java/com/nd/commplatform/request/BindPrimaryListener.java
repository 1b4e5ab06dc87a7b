/*
 * Reports a non-zero progress status for the bind request whose id is current as failure code -2,
 * through the owning ThirdPlatformBindRequest.
 */
package com.nd.commplatform.request;

final class BindPrimaryListener implements ProgressListener {

    final ThirdPlatformBindRequest owner;

    BindPrimaryListener(ThirdPlatformBindRequest aRequest) {
        owner = aRequest;
    }

    @Override
    public final void onProgress(int aId, int aStatus) {
		if (aStatus != 0) {
			if (aId == owner.requestId) {
				owner.dispatchResult(owner.response,
						-2, null);
			}
		}
	}

}
