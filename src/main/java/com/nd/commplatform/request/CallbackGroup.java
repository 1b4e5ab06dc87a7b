package com.nd.commplatform.request;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one request, by kind. HttpRequestManager calls them on the main thread.
 */
public final class CallbackGroup {

	final List<CompleteListener> completeListeners = new ArrayList<CompleteListener>();

	final List<ProgressListener> progressListeners = new ArrayList<ProgressListener>();

	final List<ErrorListener> errorListeners = new ArrayList<ErrorListener>();

	final List<DownloadPercentListener> percentListeners = new ArrayList<DownloadPercentListener>();

	final List<DownloadSpeedListener> speedListeners = new ArrayList<DownloadSpeedListener>();

	public CallbackGroup() {
	}

	public void add(CompleteListener listener) {
		addCompleteListener(listener);
	}

	public void add(ProgressListener listener) {
		addProgressListener(listener);
	}

	public void add(ErrorListener listener) {
		addErrorListener(listener);
	}

	public void addCompleteListener(CompleteListener listener) {
		if (listener != null) {
			completeListeners.add(listener);
		}
	}

	public void addProgressListener(ProgressListener listener) {
		if (listener != null) {
			progressListeners.add(listener);
		}
	}

	public void addErrorListener(ErrorListener listener) {
		if (listener != null) {
			errorListeners.add(listener);
		}
	}

	public void addDownloadPercentListener(DownloadPercentListener listener) {
		if (listener != null) {
			percentListeners.add(listener);
		}
	}

	public void addVersionPercentListener(VersionPercentListener listener) {
		addDownloadPercentListener(listener);
	}

	public void addDownloadSpeedListener(DownloadSpeedListener listener) {
		if (listener != null) {
			speedListeners.add(listener);
		}
	}
}
