/*
 * When progress is non-zero for the owner's current request id, dispatches result code -2 with no
 * data.
 */
package com.nd.commplatform.request;

final class StateChangeListener implements ProgressListener {
	final DataRequest owner;

	@Override
	public final void onProgress(int index, int progress) {
		if (progress != 0) {
			if (index == owner.requestId) {
				owner.dispatchResult(owner.response, -2, null );
			}
		}
	}
	
	StateChangeListener(DataRequest datarequest) {
		owner = datarequest;
	}
}
