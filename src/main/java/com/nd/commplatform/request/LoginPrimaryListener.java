/*
 * Reports a non-zero progress status for the current ThirdPartyLoginRequest id as failure code -2,
 * through that request's dispatchResult.
 */
package com.nd.commplatform.request;

final class LoginPrimaryListener implements ProgressListener {

    final ThirdPartyLoginRequest owner;

    LoginPrimaryListener(ThirdPartyLoginRequest aRequest) {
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
