package com.nd.commplatform.request;

/**
 * The download percent listener of a version update.
 */
public interface VersionPercentListener extends DownloadPercentListener {
}
