package com.nd.commplatform.request;

import android.content.Context;

/**
 * Remembers which microblog accounts the user has already been asked to follow.
 */
public final class MicblogConcernPrefs {

	private static final String PREFS_NAME = "nd_micblog_concern";

	private MicblogConcernPrefs() {
	}

	public static boolean isConcerned(Context context, String account) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(String.valueOf(account), false);
	}

	public static void markConcerned(Context context, String account) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(String.valueOf(account), true).commit();
	}
}
