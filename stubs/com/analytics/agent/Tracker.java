package com.analytics.agent;

import android.content.Context;

/**
 * Stand-in for the analytics tracker of the help screen (its library is not available). It records
 * nothing: every call goes to the shared stand-in com.a.a.a, which writes a log line.
 */
public final class Tracker {
	private Tracker() {
	}

	public static void pause(Context context) {
		com.a.a.a.a(context);
	}

	public static void resume(Context context) {
		com.a.a.a.b(context);
	}
}
