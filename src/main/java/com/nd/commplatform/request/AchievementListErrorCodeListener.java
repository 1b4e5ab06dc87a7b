package com.nd.commplatform.request;

/**
 * 网络错误监听器
 */
final class AchievementListErrorCodeListener implements ProgressListener
{
	/**
	 * Turns a non-zero network code for the current achievement request into -2.
	 */
	AchievementListRequest owner;
	AchievementListErrorCodeListener(AchievementListRequest owner)
	{
		this.owner = owner;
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
