/*
 * On message 0, grants msg.arg1 coins through ShopActivity.grantCoins, updates the coin text, then
 * reports an event labelled with the shop string; other messages are consumed with no change.
 */
package com.evmemex.game.menu;

import android.os.Message;

import com.evmemex.game.R;

final class ShopBuyHandler implements android.os.Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			ShopActivity.grantCoins(msg.arg1);
			activity.updateCoinText();
			// The event is sent only after the coins are granted and shown, so it never fires for
			// a message that granted nothing.
			com.a.a.a.a(activity.context, "PLAYER_BUY_NUMB", (String) activity.getResources().getText(R.string.shop));
		}
		return true;
	}

	private ShopBuyHandler(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	ShopBuyHandler(ShopActivity shopactivity, byte marker) {
		this(shopactivity);
	}

	final ShopActivity activity;
}
