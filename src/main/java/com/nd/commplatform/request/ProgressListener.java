package com.nd.commplatform.request;

/**
 * Told once when the server answered with an HTTP status other than 200; state is that status.
 */
public interface ProgressListener {

	void onProgress(int requestId, int state);
}
