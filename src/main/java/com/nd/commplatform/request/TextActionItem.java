/*
 * Action item for a user link: its title wraps the base title in the userLinkTitle string, and
 * load passes the first argument to FriendClickHandler.onFriendClick.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.TaggedText;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public final class TextActionItem extends ActionItem
{
	private String link;

	public TextActionItem(MessageItemManager manager, TaggedText item)
	{
		super(manager, item);
	}
	
	@Override
	public final String getTitle()
	{
		String title = super.getTitle();
		return manager.getContext().getString(StringIds.userLinkTitle, title);
	}

	@Override
	public final void load(final NdFrameInnerContent content)
	{
		List l = taggedText.getArgs();
		if (l != null && l.size() > 0)
		{
			link = (String) l.get(0);
		}
		// With no arguments the link keeps any value from an earlier load, and stays null on the
		// first.
		if (link != null)
		{
			FriendClickHandler.onFriendClick(link);
		}
	}
}
