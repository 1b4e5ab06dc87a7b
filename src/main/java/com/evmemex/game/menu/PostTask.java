/*
 * Timer task that hands the activity's refreshTask to its uiHandler, so the work runs on that
 * handler's thread rather than the timer's.
 */
package com.evmemex.game.menu;

import java.util.TimerTask;

final class PostTask extends TimerTask {
	@Override
	public final void run() {
		activity.uiHandler.post(activity.refreshTask);
	}

	PostTask(MenuActivity menuactivity) {
		super();
		activity = menuactivity;
	}

	final MenuActivity activity;
}
