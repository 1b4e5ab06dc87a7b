package com.nd.commplatform.request;

/**
 * 验证错误监听器
 */
final class AchievementListResponseCodeListener implements ErrorListener
{
	/**
	 * Turns a non-zero verification code for the current achievement request into -2.
	 */
	AchievementListRequest owner;
	AchievementListResponseCodeListener(AchievementListRequest owner)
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
