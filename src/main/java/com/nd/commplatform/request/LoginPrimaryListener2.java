/*
 * Reports a non-zero progress status for the current ThirdPlatformLoginRequest id as failure code
 * -2, through that request's dispatchResult.
 */
package com.nd.commplatform.request;

final class LoginPrimaryListener2 implements ProgressListener {

    final ThirdPlatformLoginRequest owner;

    LoginPrimaryListener2(ThirdPlatformLoginRequest aRequest) {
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
