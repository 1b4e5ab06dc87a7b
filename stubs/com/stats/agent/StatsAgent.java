package com.stats.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the start-up statistics agent (its library is not available). It records nothing
 * beyond a log line; pause and resume go to the shared stand-in com.a.a.a.
 */
public final class StatsAgent {
	private StatsAgent() {
	}

	public static void init(Context context) {
		Log.d("AnalyticsStub", "init " + context);
	}

	public static void onPause(Context context) {
		com.a.a.a.a(context);
	}

	public static void onResume(Context context) {
		com.a.a.a.b(context);
	}
}
