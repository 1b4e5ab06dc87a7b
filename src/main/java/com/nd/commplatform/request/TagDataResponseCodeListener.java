package com.nd.commplatform.request;

/**
 * 验证错误监听器
 */
final class TagDataResponseCodeListener implements ErrorListener
{
	/**
	 * Reports a non-zero verification code for the owner's current request as -2.
	 */
	TagDataRequest owner;
	TagDataResponseCodeListener(TagDataRequest owner)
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
