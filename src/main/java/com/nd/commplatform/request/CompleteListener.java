package com.nd.commplatform.request;

/**
 * Told once when a request's HTTP reply (status 200) has arrived; the body is then in the
 * request's ResponseData, or the file is saved for a download.
 */
public interface CompleteListener {

	void onComplete(int requestId);
}
