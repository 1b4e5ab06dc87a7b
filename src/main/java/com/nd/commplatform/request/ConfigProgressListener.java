/*
 * Reports -2 through the config request when a progress event with a non-zero second argument
 * arrives for its current requestId; all other events are ignored.
 */
package com.nd.commplatform.request;

final class ConfigProgressListener implements ProgressListener {

	ConfigProgressListener(ConfigRequest confirequest) {
		super();
		owner = confirequest;
	}

	@Override
	public final void onProgress(int requestId, int currentSize) {
		if (currentSize == 0)
			return;
		if (requestId != owner.requestId)
			return;
		else {
			owner.dispatchResult(owner.response, -2, null);
			return;
		}
	}

	final ConfigRequest owner;
}
