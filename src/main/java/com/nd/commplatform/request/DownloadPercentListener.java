package com.nd.commplatform.request;

/**
 * Told while a download runs: percent goes from 0 to 100 when the size is known.
 */
public interface DownloadPercentListener {

	void onProgress(int requestId, int percent);
}
