package com.nd.commplatform.request;

/** 
 * 完成监听器
 */
final class FeedbackRequestCompleteListener implements CompleteListener
{
	/**
	 * Handles a finished feedback request. Every outcome dispatches a result with no payload.
	 */
	FeedbackRequest owner;
	FeedbackRequestCompleteListener(FeedbackRequest owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onComplete(int requestId)
	{
		// Only the owner's latest request id is handled.
		if (requestId != owner.requestId)
		{
			return;
		}
		ResponseData responseData = (ResponseData) owner.pending.get(requestId);
		try
		{
			NetworkFacade.getInstance().detachCallback(owner.requestId, owner.listeners);
			owner.pending.remove(owner.requestId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Missing or empty data is reported as -3.
		if (responseData.getData() == null || responseData.getData().length == 0)
		{
			owner.dispatchResult(owner.response, -3, null);
			return;
		}
		owner.response = new ResponseParser(responseData.getData());
		if (!owner.response.isValid())
		{
			Logger.error(owner.tag, "Invalid data!", owner.context);
			owner.dispatchResult(owner.response, -3, null);
		}
		else
		{
			int errorCode = owner.response.getResultCode();
			switch (errorCode)
			{
				case 0:
				{
                    Logger.info(owner.tag, "success request data!", owner.context);
					break;
				}
				case 2:
				{
					Logger.error(owner.tag, "this error code is " + errorCode, owner.context);
					// Result 2 clears the login flag and access key.
					PlatformState.loggedIn = false;
					PlatformState.accessKey = null;
					break;
				}
				default:
				{
					Logger.error(owner.tag, "this error code is " + errorCode, owner.context);
					break;
				}
			}
			// Every server code, including 0, reaches the caller unchanged.
			owner.dispatchResult(owner.response, errorCode, null);
		}
	}
}
