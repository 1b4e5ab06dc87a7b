/*
 * Handles coin purchases identified by serialType. purchase starts a buy with a fresh random order
 * id and, if the request is accepted, saves the id and type in preferences; onPurchaseFinished
 * removes them, and verifyStoredSerial rechecks any order still saved so that SerialCheckCallback
 * can grant and clear it. All these paths share one preference file and key names.
 */
package com.evmemex.game.third;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.NdBuyInfo;

import java.util.UUID;

public final class SerialPurchase {
	public SerialPurchase(Context context, Handler handler, int serialType) {
		this.serialKey = "serialID";
		this.serialTypeKey = "serialType";
		this.context = context;
		this.handler = handler;
		this.serialType = serialType;
	}

	/**
	 * Does nothing when no order is saved; otherwise it sends the saved id for checking and leaves
	 * it in serialId for the callback.
	 */
	public final void verifyStoredSerial() {
		SerialCheckCallback serialcheckcallback = new SerialCheckCallback(this);
		SharedPreferences sharedPreferences = this.context.getSharedPreferences(
				"IavaGamePrefs", Context.MODE_PRIVATE);

		serialId = sharedPreferences.getString(serialKey, null);
		if (serialId != null)
			CommPlatform.openUrl(serialId, this.context, serialcheckcallback);
	}

	public final void purchase(String s) {
		NdBuyInfo ndbuyinfo = new NdBuyInfo();

		// A new UUID on each call, used as the product name and as the saved value so the order
		// can be matched later.
		serialId = UUID.randomUUID().toString();
		ndbuyinfo.setProductName(serialId);
		ndbuyinfo.setProductDesc(Integer.toString(0));
		ndbuyinfo.setProductCode(s);
		ndbuyinfo.setPrice(2.0);
		ndbuyinfo.setQuantity(1);
		ndbuyinfo.setCurrency(s);

		// A non-zero return means the request was rejected at once; the purchase outcome arrives
		// later through PurchaseResultListener.
		int i = CommPlatform.buy(ndbuyinfo, this.context,
				new PurchaseResultListener(this));

		if (i != 0) {
			Toast.makeText(this.context, "您输入参数有错，无法提交购买请求", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Remember the pending order so it can be verified later
			String serialId = this.serialId;
			// Saved only when the request was accepted, so a rejected request leaves the
			// preferences untouched.
			int serialType = this.serialType;
			SharedPreferences sharedPreferences = this.context.getSharedPreferences(
					"IavaGamePrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(serialKey, serialId);
			editor.putInt(serialTypeKey, serialType);
			editor.commit();
		}
	}

	/**
	 * The purchase result has arrived (and a paid order was granted through the handler), so the
	 * stored order is removed; verifyStoredSerial would otherwise grant it a second time.
	 */
	static void onPurchaseFinished(SerialPurchase purchase) {
		SharedPreferences.Editor editor = purchase.context.getSharedPreferences(
				"IavaGamePrefs", Context.MODE_PRIVATE).edit();
		editor.remove(purchase.serialKey);
		editor.remove(purchase.serialTypeKey);
		editor.commit();
	}

	/**
	 * Id of the current order: the new UUID after purchase, or the saved one after
	 * verifyStoredSerial; SerialCheckCallback reads it.
	 */
	String serialId;
	int serialType;
	Context context;
	Handler handler;
	/**
	 * Key names in the IavaGamePrefs file; SerialCheckCallback uses the same literal strings, so
	 * the two must change together.
	 */
	private final String serialKey;
	private final String serialTypeKey;
}
