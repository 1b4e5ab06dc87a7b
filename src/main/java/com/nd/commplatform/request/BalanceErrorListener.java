/*
 * Reports -2 to the owning balance request when an error with a nonzero code arrives for its
 * request id.
 */
package com.nd.commplatform.request;

final class BalanceErrorListener implements ErrorListener {

	final BalanceRequest owner;

	BalanceErrorListener(BalanceRequest ownser) {
		this.owner = ownser;
	}

	@Override
	public final void onError(int id, int exception) {
		if (id == owner.requestId && exception != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}

}
