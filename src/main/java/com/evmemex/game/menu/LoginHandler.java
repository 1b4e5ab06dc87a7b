/*
 * Handles login result messages for LoginActivity: message 0 builds the user's score store and
 * opens the menu, and every message, success or not, dismisses the progress dialog.
 */
package com.evmemex.game.menu;

import android.content.Intent;
import android.os.Message;

import com.evmemex.game.prefs.ScoreStore;

final class LoginHandler implements android.os.Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			// The store name is the platform user id with a fixed prefix, so each user gets a
			// separate score store.
			LoginActivity.userSession = new ScoreStore(LoginActivity.instance, "91" + LoginActivity.platformHelper.userId);
			activity.startActivity(new Intent(activity, MenuActivity.class));
		}
		activity.dismissProgressDialog();
		return true;
	}

	private LoginHandler(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	LoginHandler(LoginActivity loginactivity, byte marker) {
		this(loginactivity);
	}

	final LoginActivity activity;
}
