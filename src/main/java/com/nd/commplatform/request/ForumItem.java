/*
 * Action item that submits its cache key through PlatformApi.requestByGroup and, on a server
 * reply, shows its message and, on confirmed success, rewrites the owning message text. The
 * pending flag blocks a repeat tap until the reply arrives, and the load depth raised before the
 * request is lowered in the callback.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.KeyValue;
import com.nd.commplatform.entry.TaggedText;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public final class ForumItem extends CachedActionItem
{
	public ForumItem(MessageItemManager manager, TaggedText item)
	{
		super(manager, item);
	}

	@Override
	public final void load(final NdFrameInnerContent content)
	{
		buildCacheKey();
		if (cacheKey != null && !getPending())
		{
			setPending(true);
			// The current view id is captured now so that, after the text is rebuilt, the same
			// view is switched to and redrawn.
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
						
						// The key of the reply carries a second result code; only "0" there counts
						// as success, while a null key leaves the text unchanged.
						if (resultCode2 != null && Integer.parseInt(resultCode2) == 0)
						{
							String userId = "";
							
							List items = manager.getRawItems();
							int len = items.size();
							for (int i = 0; i < len; i++)
							{
								TaggedText item = (TaggedText) items.get(i);
								// The first raw token of type 1 supplies the text used in the
								// result string; with none, "" is used.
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
			
			content.adjustLoadDepth(true);
			content.registerPending(callback);
			PlatformApi.requestByGroup(cacheKey, content.getContext(), callback);
		}
	}
}
