package com.nd.commplatform.request;

/**
 * 网络错误监听器
 */
final class TagDataErrorCodeListener implements ProgressListener
{
	/**
	 * Reports a non-zero network code for the owner's current request as -2.
	 */
	TagDataRequest owner;
	TagDataErrorCodeListener(TagDataRequest owner)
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
