/*
 * Wraps a SessionDetail and derives from its config tokens both the concatenated display text and
 * the clickable ActionItems, choosing the item class from each special token's type. The text is
 * cached; saveText clears the cache, writes new text to the config and rebuilds, which is how
 * action items replace a message after a successful request. Other accessors read or write the
 * session's payload and flags.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.entry.SessionDetail;
import com.nd.commplatform.entry.TaggedText;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息条目管理器，统一管理里面包含的各种可点击的条目
 */
public final class MessageItemManager
{
	/** 界面环境信息 */
	private Context context;
	/** 数据实体信息 */
	private SessionDetail data;
	/** 可点击的条目列表 */
	private List items;
	/** 缓存的文本内容 */
	private String cachedText;
	
	public MessageItemManager(SessionDetail session, Context context)
	{
		this.data = session;
		this.context = context;
		
		buildItems();
	}

	private void buildItems()
	{
		if (items != null)
		{
			items.clear();
		}
		
		// The rebuild runs only while cachedText is null, which holds at construction and right
		// after saveText.
		if (cachedText == null)
		{
			List taggedTexts = data.getConfig().getTokens();
			StringBuilder builder = new StringBuilder();
			for (int i = 0, len = taggedTexts.size(); i < len; i++)
			{
				TaggedText item = (TaggedText) taggedTexts.get(i);
				builder.append(item.getText());
				
				ActionItem action = null;
				// Non-special tokens still contribute their text but get no action item.
				if (item.isSpecial())
				{
					switch(item.getType())
					{
						case 1:
						action = new TextActionItem(this, item);
						break;
						
						case 2:
						action = new ThreadItem(this, item);
						break;
						
						case 4:
						action = new LinkItem(this, item);
						break;
						
						// For type 101 the first argument is parsed as a number and only values 1
						// and 2 yield an item; an empty argument list or another value yields
						// none.
						case 101:
						List params = item.getArgs();
						if (params.size() > 0)
						{
							int worker = Integer.parseInt((String) params.get(0));
							switch (worker)
							{
								case 1:
								action = new ThreadItem(this, item);
								break;
								
								case 2:
								action = new ThreadItem(this, item);
								break;
							}
						}
						break;
						
						case 102:
						action = new ForumItem(this, item);
						break;
						
						case 103:
						action = new ThreadItem(this, item);
						break;
					}
				}
				
				if (action != null)
				{
					// The list is created on the first action, so getItems returns null for a
					// message that never had any; hasItems covers both null and empty.
					if (items == null)
					{
						items = new ArrayList();
					}
					items.add(action);
				}
			}
			if (builder.length() > 0)
			{
				cachedText = builder.toString();
			}
			
			// An empty token list leaves the builder empty, so getCachedText returns "" rather
			// than null.
			if (cachedText == null)
			{
				cachedText = "";
			}
		}
	}
	
	public final String getName()
	{
		return data.getPayload().getMessage();
	}

	public final void setSubtitle(String subtitle)
	{
		data.getPayload().setDetail(subtitle);
	}

	public final Context getContext()
	{
		return context;
	}

	public final void saveText(String text)
	{
		cachedText = null;
		data.getConfig().setText(text);
		buildItems();
	}

	public final boolean isAvailable()
	{
		return data.isEnabled();
	}
	public final String getUserId()
	{
		return data.getTitle();
	}
	
	public final void markDone()
	{
		data.setEnabled(true);
	}

	public final String getCountText()
	{
		return String.valueOf(data.getPayload().getStatus());
	}

	public final String getSubtitle()
	{
		return data.getPayload().getDetail();
	}

	public final String getCachedText()
	{
		return cachedText;
	}

	public final List getItems()
	{
		return items;
	}

	public final List getRawItems()
	{
		return data.getConfig().getTokens();
	}

	public final boolean hasItems()
	{
		return items != null && items.size() > 0;
	}
}
