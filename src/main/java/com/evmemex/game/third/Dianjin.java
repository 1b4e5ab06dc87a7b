/*
 * Initialises the DianJinPlatform SDK on construction, with an app id from the native getID and a
 * listener that credits activation rewards to the given CoinManager. showOfferWall reports
 * analytics events, including a first-time event gated by a saved preference, then opens the offer
 * wall in landscape.
 */
package com.evmemex.game.third;

import android.content.Context;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.prefs.CoinManager;
import com.nd.dianjin.DianJinPlatform;

public class Dianjin {
	Context context;
	CoinManager listener;

	public Dianjin(Context context, CoinManager listener) {
		this.context = context;
		this.listener = listener;

		DianJinPlatform.initialize(context, this.getID(), "YOUR_DIANJIN_APP_KEY");
		DianJinPlatform.setAppActivatedListener(new DianjinActivatedListener(this));
	}

	/**
	 * Implemented in native code; its result is passed to the SDK as the app id.
	 */
	private native int getID();

	public final void showOfferWall() {
		// The first-time event is gated by a preference flag that is cleared right after, so it
		// fires once while the flag stays cleared.
		if (GameGlobals.gamePrefs.isFirstDianjinAds()) {
			com.a.a.a.a(this.context, "GOTO_ADS_ONE_DIANJIN");
			GameGlobals.debugLog.println("dianjin ShowAds click");
			GameGlobals.gamePrefs.clearFirstDianjinAds();
		}
		com.a.a.a.a(this.context, "GOTO_DIANJIN_ADS");

		DianJinPlatform.showOfferWall(this.context, DianJinPlatform.Oriention.LANDSCAPE);
	}
}
