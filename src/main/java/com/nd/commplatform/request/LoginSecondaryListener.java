/*
 * Turns a non-zero network error for the current ThirdPartyLoginRequest id into failure code -2,
 * dispatched through that request.
 */
package com.nd.commplatform.request;

final class LoginSecondaryListener implements ErrorListener {

    final ThirdPartyLoginRequest owner;

    LoginSecondaryListener(ThirdPartyLoginRequest aRequest) {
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
