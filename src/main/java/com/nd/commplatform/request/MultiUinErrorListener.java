/*
 * Reports -2 through the owning note request when a progress callback for its request id carries a
 * nonzero second value.
 */
package com.nd.commplatform.request;

final class MultiUinErrorListener implements ProgressListener {
	final MultiUinNoteRequest owner;

	MultiUinErrorListener(MultiUinNoteRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int i, int j) {
		if (j != 0) {
			if (i == owner.requestId)
				MultiUinNoteRequest.notifyResult(owner);
		}
	}

}
