/*
 * Watches errors for one PayRecordRequest. A nonzero error reported for that request's id makes
 * the request dispatch its current response with result code -2 and a newly created result. Errors
 * for other ids, and error 0, are ignored.
 */
package com.nd.commplatform.request;

final class DownloadStatusListener implements ErrorListener {

	final PayRecordRequest request;
	
	DownloadStatusListener(PayRecordRequest payRecordRequest) {
		request = payRecordRequest;
	}

	/* (non-Javadoc)
	 * @see com.nd.commplatform.request.ErrorListener#onError(int, int)
	 */
	@Override
	public void onError(int requestId, int error) {
		if(requestId == request.requestId
				&& error != 0) {
			request.dispatchResult(request.response, -2, request.createResult());
		}
	}

}
