package com.analytics.agent;

import android.content.Context;

/**
 * Stand-in for the analytics agent of the game screen (its library is not available). It records
 * nothing: every call goes to the shared stand-in com.a.a.a, which writes a log line.
 */
public final class AnalyticsAgent {
	private AnalyticsAgent() {
	}

	public static void onEvent(Context context, String event) {
		com.a.a.a.a(context, event);
	}

	public static void onPause(Context context) {
		com.a.a.a.a(context);
	}

	public static void onResume(Context context) {
		com.a.a.a.b(context);
	}
}
