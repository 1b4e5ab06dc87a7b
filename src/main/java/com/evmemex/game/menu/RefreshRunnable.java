/*
 * Runnable wrapper that calls the static MenuActivity.refreshMenu with the activity it was built
 * with.
 */
package com.evmemex.game.menu;

final class RefreshRunnable implements Runnable {
	@Override
	public final void run() {
		MenuActivity.refreshMenu(activity);
	}

	RefreshRunnable(MenuActivity menuactivity) {
		activity = menuactivity;
	}

	final MenuActivity activity;
}
