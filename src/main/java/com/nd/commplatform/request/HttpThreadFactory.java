package com.nd.commplatform.request;

import java.util.concurrent.ThreadFactory;

/**
 * The worker threads of HttpRequestManager: daemon threads, so a pending request keeps no
 * process alive.
 */
final class HttpThreadFactory implements ThreadFactory {

	@Override
	public final Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "nd-http");
		thread.setDaemon(true);
		return thread;
	}
}
