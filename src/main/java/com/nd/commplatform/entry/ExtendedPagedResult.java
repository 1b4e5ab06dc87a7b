/*
 * Adds an untyped extra object and a string tag to PagedResult's index, pagination and item list.
 */
package com.nd.commplatform.entry;

public final class ExtendedPagedResult extends PagedResult
{
	private Object	extra;
	private String	tag;

	public final void setExtra(Object extra)
	{
		this.extra = extra;
	}

	public final void setTag(String tag)
	{
		this.tag = tag;
	}

	public final Object getExtra()
	{
		return extra;
	}

	public final String getTag()
	{
		return tag;
	}

}
