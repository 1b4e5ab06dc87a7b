package com.nd.commplatform.request;

/**
 * 验证错误监听器
 */
final class FeedbackResponseCodeListener implements ErrorListener
{
	/**
	 * Turns a non-zero verification code for the current feedback request into -2.
	 */
	FeedbackRequest owner;
	FeedbackResponseCodeListener(FeedbackRequest owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onError(int requestId, int resultCode)
	{
		if ((requestId == owner.requestId) && (resultCode != 0))
		{
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
