package com.nd.commplatform.request;

/**
 * A download's progress, run on the main thread: percent (when known) and byte counts go to the
 * request's listeners unless it was detached.
 */
final class DownloadProgressReport implements Runnable {
	final HttpRequestManager.Task owner;
	final int percent;
	final long done;
	final long total;

	DownloadProgressReport(HttpRequestManager.Task owner, int percent, long done, long total) {
		this.owner = owner;
		this.percent = percent;
		this.done = done;
		this.total = total;
	}

	@Override
	public final void run() {
		if (owner.cancelled || owner.group == null) {
			return;
		}
		if (percent >= 0) {
			for (DownloadPercentListener listener : HttpRequestManager.Task.copy(owner.group.percentListeners)) {
				if (owner.cancelled) {
					return;
				}
				listener.onProgress(owner.id, percent);
			}
		}
		for (DownloadSpeedListener listener : HttpRequestManager.Task.copy(owner.group.speedListeners)) {
			if (owner.cancelled) {
				return;
			}
			listener.onSpeedUpdate(owner.id, done, total);
		}
	}
}
