/*
 * Two channel kinds, BEAN91 and CUSTOM, declared in that ordinal order.
 */
package com.nd.commplatform.entry;

public enum ChannelType
{
	BEAN91,
	CUSTOM
}
