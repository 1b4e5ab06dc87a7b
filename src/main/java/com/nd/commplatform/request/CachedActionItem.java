/*
 * Adds to ActionItem a lazily built cache key and a pending flag that subclasses use to avoid
 * starting a second request while one is in flight.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.TaggedText;

import java.util.Iterator;
import java.util.List;

/**
 * 可缓存的操作条目
 */
public abstract class CachedActionItem extends ActionItem
{
	/** 缓存键值 */
	protected String cacheKey;
	/** 是否正在加载 */
	protected boolean pending = false;
	
	public CachedActionItem(MessageItemManager manager, TaggedText item)
	{
		super(manager, item);
	}

	protected final void setPending(boolean pending)
	{
		this.pending = pending;
	}

	protected final void buildCacheKey()
	{
		if (cacheKey == null)
		{
	        StringBuilder builder = new StringBuilder();
	        builder.append(String.valueOf(taggedText.getType()));
	        List params = taggedText.getArgs();
	        // Each argument is preceded by a separator: type 7 with args a and b gives "7|a|b",
	        // and no args gives just "7"; the key is built once, since later calls find it
	        // non-null.
	        for (Iterator iterator = params.iterator(); iterator.hasNext(); builder.append((String) iterator.next()))
	        {
	            builder.append("|");
	        }
	        cacheKey = builder.toString();
		}
	}

	protected final boolean getPending()
	{
		return pending;
	}
}
