package com.evmemex.game.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.R;
import com.evmemex.game.third.SerialPurchase;

/**
 * 商店：金币包和VIP选项
 * 
 * Each product button carries its serial type as android:tag: 0 is the coin pack, 3-5 and 7-12
 * the VIP unlocks in StateBits (the order of the VIP check boxes). Goods are granted only for a
 * paid order (ShopBuyHandler on success, or SerialCheckCallback for a stored order).
 */
public class ShopActivity extends Activity {
	private static final int coinPack = 10;

	Context context;
	private Handler buyHandler;
	private TextView coinText;

	public static void grantCoins(int serialType) {
		switch (serialType) {
		case 0:
			GameGlobals.coinManager.addCoins(coinPack);
			break;
		case 3:
			GameGlobals.stateBits.setBit3();
			break;
		case 4:
			GameGlobals.stateBits.setBit4();
			break;
		case 5:
			GameGlobals.stateBits.setBit5();
			break;
		case 7:
			GameGlobals.stateBits.setBit7();
			break;
		case 8:
			GameGlobals.stateBits.setBit8();
			break;
		case 9:
			GameGlobals.stateBits.setBit9();
			break;
		case 10:
			GameGlobals.stateBits.setBit10();
			break;
		case 11:
			GameGlobals.stateBits.setBit11();
			break;
		case 12:
			GameGlobals.stateBits.setBit12();
			break;
		default:
			break;
		}
	}

	public final void updateCoinText() {
		coinText.setText(String.valueOf(GameGlobals.coinManager.getCoins()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.game_shop);
		coinText = (TextView) findViewById(R.id.shop_coins);
		buyHandler = new Handler(new ShopBuyHandler(this, (byte) 0));
		updateCoinText();

		// An order stored by an earlier purchase whose result never arrived is checked again.
		new SerialPurchase(this, buyHandler, 0).verifyStoredSerial();
	}

	public void onBuyClicked(View view) {
		int serialType = Integer.parseInt((String) view.getTag());
		new SerialPurchase(this, buyHandler, serialType).purchase(((Button) view).getText().toString());
	}

	public void onBackButtonClicked(View view) {
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.a.a.a.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.a.a.a.b(this);
		updateCoinText();
	}
}
