/*
 * Turns a nonzero progress code for the owner's current request into result -2, recording the
 * mapped code under the goods id before dispatching.
 */
package com.nd.commplatform.request;

final class ChannelInfoErrorListener implements ProgressListener {
	final ChannelInfoRequest owner;
	
	ChannelInfoErrorListener(ChannelInfoRequest request) {
		owner = request;
	}

	@Override
	public final void onProgress(int requestKey, int requestCode) {
		if (requestCode == 0 || requestKey != owner.requestId) {
			return;
		}
        owner.storeResultCode(-2);
		owner.dispatchResult(owner.response, -2, null);
	}
}
