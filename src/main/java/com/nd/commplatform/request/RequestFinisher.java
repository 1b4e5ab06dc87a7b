package com.nd.commplatform.request;

/**
 * A request's terminal callback, run on the main thread; dropped if the request is detached
 * before it runs.
 */
final class RequestFinisher implements Runnable {
	final HttpRequestManager.Task owner;
	final int kind;
	final int value;
	final byte[] reply;

	RequestFinisher(HttpRequestManager.Task owner, int kind, int value, byte[] reply) {
		this.owner = owner;
		this.kind = kind;
		this.value = value;
		this.reply = reply;
	}

	@Override
	public final void run() {
		if (owner.cancelled) {
			return;
		}
		try {
			owner.deliver(kind, value, reply);
		} finally {
			HttpRequestManager.tasks.remove(owner.id);
		}
	}
}
