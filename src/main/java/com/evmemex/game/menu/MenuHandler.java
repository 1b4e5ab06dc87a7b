/*
 * Forwards message 0 to MenuActivity.onCallbackSuccess with the held activity; every other message
 * is consumed with no action, since true is always returned.
 */
package com.evmemex.game.menu;

import android.os.Message;

final class MenuHandler implements android.os.Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			MenuActivity.onCallbackSuccess(activity);
		}
		return true;
	}

	private MenuHandler(MenuActivity menuactivity) {
		activity = menuactivity;
	}

	MenuHandler(MenuActivity menuactivity, byte marker) {
		this(menuactivity);
	}

	final MenuActivity activity;
}
