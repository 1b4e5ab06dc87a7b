package com.nd.commplatform.request;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's log: each message goes to the Android log under the caller's tag.
 */
public final class Logger {

	private Logger() {
	}

	public static void error(String tag, String message, Context context) {
		Log.e(String.valueOf(tag), String.valueOf(message));
	}

	public static void warn(String tag, String message, Context context) {
		Log.w(String.valueOf(tag), String.valueOf(message));
	}

	public static void info(String tag, String message, Context context) {
		Log.i(String.valueOf(tag), String.valueOf(message));
	}

	public static void debug(String tag, String message, Context context) {
		Log.d(String.valueOf(tag), String.valueOf(message));
	}
}
