/*
 * Receives app activation results from the DianJin SDK: code 7 shows a reward toast, reports an
 * event, credits the reward, rounded up to whole coins, to the owning Dianjin's CoinManager and
 * records a launch; any other code is only logged.
 */
package com.evmemex.game.third;

import android.widget.Toast;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.R;
import com.nd.dianjin.listener.AppActivatedListener;

final class DianjinActivatedListener implements
		AppActivatedListener {
	@Override
	public final void onAppActivatedResponse(int error, Float result) {
		switch (error) {
		case 7:
			Toast.makeText(dianjin.context, dianjin.context.getString(R.string.reward_toast)
					+ String.valueOf(result), Toast.LENGTH_SHORT).show();

			com.a.a.a.a(dianjin.context, "DIANJIN_APP_ACTIVATED");
			
			// Round the reward up to whole coins
			float fCoins = result;
			// Example: a reward of 2.3 casts to 2 and, being larger, becomes 3; a reward of 5.0
			// stays 5.
			int coins = (int)fCoins;
			if(fCoins > coins)
				coins += 1;
			
			dianjin.listener.addCoins(coins);
			dianjin.listener.recordLaunch();
			
			GameGlobals.debugLog.println("onAppActivatedResponse :" + result);
			break;
		default:
			GameGlobals.debugLog.println("onAppActivatedResponse error :" + error);
			break;
		}
	}

	DianjinActivatedListener(Dianjin dianjin) {
		super();
		this.dianjin = dianjin;
	}

	final Dianjin dianjin;
}
