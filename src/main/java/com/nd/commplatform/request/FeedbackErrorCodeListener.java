package com.nd.commplatform.request;

/**
 * 网络错误监听器
 */
final class FeedbackErrorCodeListener implements ProgressListener
{
     /**
      * Turns a non-zero network code for the current feedback request into -2.
      */
     FeedbackRequest owner;
	FeedbackErrorCodeListener( FeedbackRequest feedbackRequest)
	{
		owner = feedbackRequest;
	}
	
	@Override
	public final void onProgress(int requestId, int resultCode)
	{
		if ((resultCode != 0) && (requestId == owner.requestId))
		{
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
