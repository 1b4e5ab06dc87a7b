package com.nd.commplatform.request;

import com.nd.commplatform.entry.TaggedText;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * A clickable part of a system message: the tagged text it came from and the message that holds
 * it. The detail view shows one button per item, titled getTitle(), that runs load().
 */
public abstract class ActionItem
{
	protected final MessageItemManager manager;
	protected final TaggedText taggedText;

	public ActionItem(MessageItemManager manager, TaggedText item)
	{
		this.manager = manager;
		this.taggedText = item;
	}

	/** The tag type of the text, e.g. 1 for a user link. */
	public final int getType()
	{
		return taggedText.getType();
	}

	/** The button title: the tagged text itself. */
	public String getTitle()
	{
		return taggedText.getText();
	}

	/** Runs the action from the given content. */
	public abstract void load(NdFrameInnerContent content);
}
