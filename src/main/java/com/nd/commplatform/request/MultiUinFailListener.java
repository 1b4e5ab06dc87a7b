/*
 * Reports -2 through the owning note request when an error callback for its request id carries a
 * nonzero second value; zero is ignored.
 */
package com.nd.commplatform.request;

final class MultiUinFailListener implements ErrorListener {
	final MultiUinNoteRequest owner;

	MultiUinFailListener(MultiUinNoteRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(int i, int j) {
		if (i == owner.requestId) {
			if (j != 0) {       
                MultiUinNoteRequest.notifyResult(owner);
            }

		}
	}

}
