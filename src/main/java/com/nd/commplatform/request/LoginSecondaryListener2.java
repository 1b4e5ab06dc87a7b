/*
 * Turns a non-zero network error for the current ThirdPlatformLoginRequest id into failure code
 * -2, dispatched through that request.
 */
package com.nd.commplatform.request;

final class LoginSecondaryListener2 implements ErrorListener {

    final ThirdPlatformLoginRequest owner;

    LoginSecondaryListener2(ThirdPlatformLoginRequest aRequest) {
        owner = aRequest;
    }

    @Override
    public final void onError(int aId, int aErrorCode) {
		if (aId == owner.requestId) {
			if (aErrorCode != 0) {
				owner.dispatchResult(owner.response,
						-2, null);
			}
		}
	}

}
