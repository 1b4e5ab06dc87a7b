/*
 * Action item whose load takes the first tagged-text argument as a link and passes it to
 * PayWebView.requestOrderSerial; with no arguments the link keeps its last value, null on first
 * use.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.TaggedText;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public final class LinkItem extends ActionItem
{
	private String link;

	public LinkItem(MessageItemManager manager, TaggedText item)
	{
		super(manager, item);
	}
	
	@Override
	public final void load(final NdFrameInnerContent content)
	{
		List l = taggedText.getArgs();
		if (l != null && l.size() > 0)
		{
			link = (String) l.get(0);
		}
		if (link != null)
		{
			PayWebView.requestOrderSerial(link);
		}
	}
}
