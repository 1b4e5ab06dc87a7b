package com.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the obfuscated analytics agent the game calls (its library is not available).
 * StatsAgent, AnalyticsAgent and Tracker delegate here. It records nothing beyond a log line.
 */
public final class a {
	private static final String TAG = "AnalyticsStub";

	private a() {
	}

	/** Session pause of the given screen. */
	public static void a(Context context) {
		Log.d(TAG, "pause " + context);
	}

	/** Session resume of the given screen. */
	public static void b(Context context) {
		Log.d(TAG, "resume " + context);
	}

	/** Custom event. */
	public static void a(Context context, String event) {
		Log.d(TAG, "event " + event);
	}

	/** Custom event with a label. */
	public static void a(Context context, String event, String label) {
		Log.d(TAG, "event " + event + " " + label);
	}
}
