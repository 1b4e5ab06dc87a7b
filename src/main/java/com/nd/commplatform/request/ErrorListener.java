package com.nd.commplatform.request;

/**
 * Told once when a request could not be carried out (no address, connection or read failure);
 * code is never 0.
 */
public interface ErrorListener {

	void onError(int requestId, int code);
}
