package com.nd.commplatform.request;

import java.net.HttpURLConnection;

/**
 * Disconnects a detached request's connection off the main thread.
 */
final class ConnectionCloser implements Runnable {
	final HttpURLConnection connection;

	ConnectionCloser(HttpURLConnection connection) {
		this.connection = connection;
	}

	@Override
	public final void run() {
		connection.disconnect();
	}
}
