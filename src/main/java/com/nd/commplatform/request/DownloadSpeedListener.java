package com.nd.commplatform.request;

/**
 * Told while a download runs, with the bytes received so far and the total size (-1 when the
 * server does not give it).
 */
public interface DownloadSpeedListener {

	void onSpeedUpdate(int requestId, long downloadedBytes, long totalBytes);
}
