package com.evmemex.game.third;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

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

	public final void verifyStoredSerial() {
		SerialCheckCallback serialcheckcallback = new SerialCheckCallback(this);
		SharedPreferences sharedPreferences = this.context.getSharedPreferences(
				"IavaGamePrefs", Context.MODE_PRIVATE);

		serialId = sharedPreferences.getString(serialKey, null);
		if (serialId != null)
			com.nd.commplatform.b.a().a(serialId, this.context, serialcheckcallback);
	}

	public final void purchase(String s) {
		NdBuyInfo ndbuyinfo = new NdBuyInfo();

		serialId = UUID.randomUUID().toString();
		ndbuyinfo.a(serialId);
		ndbuyinfo.b(Integer.toString(0));
		ndbuyinfo.c(s);
		ndbuyinfo.a(2.0);
		ndbuyinfo.a(1);
		ndbuyinfo.d(s);

		int i = com.nd.commplatform.b.a().a(ndbuyinfo, this.context,
				new PurchaseResultListener(this));

		if (i != 0) {
			Toast.makeText(this.context, "您输入参数有错，无法提交购买请求", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Remember the pending order so it can be verified later
			String serialId = this.serialId;
			int serialType = this.serialType;
			SharedPreferences sharedPreferences = this.context.getSharedPreferences(
					"IavaGamePrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(serialKey, serialId);
			editor.putInt(serialTypeKey, serialType);
			editor.commit();
		}
	}

	String serialId;
	int serialType;
	Context context;
	Handler handler;
	private final String serialKey;
	private final String serialTypeKey;
}
