/*
 * Progress contract passed to the downloader: state changes, downloaded versus total bytes, and
 * failure of a task id.
 */
package com.nd.commplatform.request;

public interface DownloadListener2 {
    void onStateChanged(int newState);

    void onProgress(long downloadedBytes, long totalBytes);

    void onFailed(int id);
}
