/*
 * For ModuleListRequest, reports a nonzero error on its current requestId to the callback as -2
 * with no result; other ids are ignored.
 */
package com.nd.commplatform.request;

final class RequestErrorCallback implements ErrorListener {
	final ModuleListRequest owner;

	RequestErrorCallback(ModuleListRequest request) {
		owner = request;
	}

	@Override
	public final void onError(int requestKey, int errorCode) {
		if (requestKey == owner.requestId && errorCode != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
