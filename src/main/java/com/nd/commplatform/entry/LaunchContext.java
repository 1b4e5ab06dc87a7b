/*
 * Public fields carry an Android Context, a version code and a channel string.
 */
package com.nd.commplatform.entry;

import android.content.Context;

public final class LaunchContext
{
	public Context	context;

	public int		versionCode;

	public String   channel;
}
