/*
 * Response handler that ignores the answer to the account-info request DownloadProgressListener
 * sends after a failed download.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class DownloadNoopCallback extends ResponseHandler {
	
	final DownloadProgressListener parent;
	
	DownloadNoopCallback(DownloadProgressListener downloadProgressListener) {
		parent = downloadProgressListener;
	}

	@Override
	public void onResult(int result, Object response) {
	}
}
