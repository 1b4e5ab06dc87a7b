/*
 * Each run swaps the activity's avatar view between two drawables, reading the activity's shared
 * dialogShown flag to pick the next image and then flipping that flag.
 */
package com.evmemex.game.menu;

import com.evmemex.game.R;

final class ImageToggler implements Runnable {
	@Override
	public final void run() {
		if (activity.dialogShown) {
			activity.avatarView.setImageResource(R.drawable.avatar);
			activity.dialogShown = false;
		} else {
			activity.avatarView.setImageResource(R.drawable.dialog);
			activity.dialogShown = true;
		}
	}

	ImageToggler(MenuActivity menuactivity) {
		activity = menuactivity;
	}

	final MenuActivity activity;
}
