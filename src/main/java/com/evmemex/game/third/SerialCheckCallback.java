/*
 * Result of verifyStoredSerial's check of a pending order: when the code is 0 and the payload is
 * true, it grants coins equal to the stored serialType. Codes 0 and -19032 then delete the stored
 * serial and type, and any other code leaves them for a later check.
 */
package com.evmemex.game.third;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmemex.game.menu.ShopActivity;

final class SerialCheckCallback extends com.nd.commplatform.ResponseHandler {
	@Override
	public final void onResult(int i, Object obj) {
		Boolean boolean1 = (Boolean) obj;
		switch (i) {
		default:
			break;

		case 0:
			if (boolean1.booleanValue()) {
				String str = owner.serialId;
				// serialType was saved by SerialPurchase.purchase alongside the serial id; 0 is
				// used if it is missing.
				int serialType = owner.context.getSharedPreferences(
						"IavaGamePrefs", Context.MODE_PRIVATE).getInt("serialType",
						0);

				ShopActivity.grantCoins(serialType);
			}
			// falls through: the stored serial is cleared in every case

		case -19032:
			// Reached directly for -19032 and by fall-through from 0, whether or not coins were
			// granted, so a settled order is not checked again.
			String s = owner.serialId;
			SharedPreferences sharedPreferences = owner.context.getSharedPreferences(
					"IavaGamePrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.remove("serialID");
			editor.remove("serialType");
			editor.commit();
			break;
		}
	}

	SerialCheckCallback(SerialPurchase serialpurchase) {
		super();
		owner = serialpurchase;
	}

	final SerialPurchase owner;
}
