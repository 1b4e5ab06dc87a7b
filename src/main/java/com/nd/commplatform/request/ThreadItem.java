/*
 * Action item that sends its cache key to PlatformApi.requestByGroup and handles the KeyValue
 * reply: a message in the value is shown, and a key of "0" replaces the message text with a
 * submitResult string and switches back to the view that started the request. The pending flag
 * keeps requests from overlapping.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.KeyValue;
import com.nd.commplatform.entry.TaggedText;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public final class ThreadItem extends CachedActionItem
{
	public ThreadItem(MessageItemManager manager, TaggedText item)
	{
		super(manager, item);
	}

	@Override
	public final void load(final NdFrameInnerContent content)
	{
		buildCacheKey();
		// A request already in flight makes a repeat tap a no-op.
		if (cacheKey != null && !getPending())
		{
			setPending(true);
			final int viewId = NavigationManager.getCurrentView();
			PlatformApi.getInstance();
			final ResponseHandler callback = new ResponseHandler()
			{
				@Override
				public void onResult(int resultCode, Object extraData)
				{
					KeyValue result = (KeyValue) extraData;
					content.adjustLoadDepth(false);
					setPending(false);
					Context context = content.getContext();
					if (resultCode == 0)
					{
						String resultCode2 = result.getKey();
						String resultMessage = result.getValue();
						if (resultMessage != null)
						{
							ErrorHandler.showMessage(context, resultMessage);
						}
						
						if (resultCode2 != null && Integer.parseInt(resultCode2) == 0)
						{
							// The argument for the result text is the text of the first type-1 raw
							// token, or "" if none exists.
							String userId = "";
							
							List items = manager.getRawItems();
							int len = items.size();
							for (int i = 0; i < len; i++)
							{
								TaggedText item = (TaggedText) items.get(i);
								if (item.getType() == 1)
								{
									userId = item.getText();
									break;
								}
							}
							
							String text = context.getString(StringIds.submitResult, userId);
							manager.saveText(text);
		
							// 刷新内容
							NavigationManager.switchToView(viewId);
						}
					}
					else
					{
						ErrorHandler.showError(this, context, resultCode);
					}
				}
			};
			
			// Load depth is raised before sending and lowered at the start of the callback,
			// whatever the result code.
			content.adjustLoadDepth(true);
			content.registerPending(callback);
			PlatformApi.requestByGroup(cacheKey, content.getContext(), callback);
		}
	}
}
