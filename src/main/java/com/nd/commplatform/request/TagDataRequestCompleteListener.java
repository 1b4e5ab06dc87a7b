package com.nd.commplatform.request;

import com.nd.commplatform.entry.KeyValue;

/** 
 * 完成监听器
 */
final class TagDataRequestCompleteListener implements CompleteListener
{
	/**
	 * Handles a finished tag request for its owner and dispatches one result per matching request
	 * id.
	 */
	TagDataRequest owner;
	TagDataRequestCompleteListener(TagDataRequest owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onComplete(int requestId)
	{
		// Callbacks for other request ids are ignored, so only the owner's latest send is handled.
		if (requestId != owner.requestId)
		{
			return;
		}
		ResponseData responseData = (ResponseData) owner.pending.get(requestId);
		try
		{
			// Cleanup failures are only logged, so the response is still processed.
			NetworkFacade.getInstance().detachCallback(owner.requestId, owner.listeners);
			owner.pending.remove(owner.requestId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// An empty or missing body is reported as -3, like an unparsable one.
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
					
					String code = owner.response.getString("ErrorCode");
					String text = owner.response.getString("ErrorText");
					KeyValue keyValue = new KeyValue();
					keyValue.setKey(code);
					keyValue.setValue(text);
					
					// Only a server ErrorCode of "0" can trigger the background load.
					if (code != null && code.equals("0"))
					{
						// Example: "101|1|x|abc" splits into four parts and loads tag "abc"; fewer
						// than four parts, or a first part other than 101 or a second other than
						// 1, skips it.
						String[] subCommand = owner.commandTag.split("\\|");
						if (subCommand != null && subCommand.length >= 4
								&& subCommand[0].equals("101")
								&& subCommand[1].trim().equals("1"))
						{
							String tag = subCommand[3];
							FriendBgManager.getInstance().requestLoad(owner.context, tag);
						}
					}
					
					owner.dispatchResult(owner.response, errorCode, keyValue);
					break;
				}
				case 2:
				{
					Logger.error(owner.tag, "this error code is " + errorCode, owner.context);
					// Result 2 clears the login flag and access key before the caller is told.
					PlatformState.loggedIn = false;
					PlatformState.accessKey = null;
					
					owner.dispatchResult(owner.response, errorCode, null);
					break;
				}
				default:
				{
					Logger.error(owner.tag, "this error code is " + errorCode, owner.context);
					owner.dispatchResult(owner.response, errorCode, null);
					break;
				}
			}
		}
	}
}
