/*
 * Stores the player's coin balance in the shared preferences file, XOR-masked with 0xaaaaaaaa, and
 * ties it to GamePrefs' check hash: readCoins verifies the hash first, which can wipe coins and
 * state bits, and storeCoins saves a fresh hash after each write. addCoins and spendCoins are
 * read-modify-write steps over those two helpers. claimDailyGift grants a starting balance on
 * first use and one coin per new calendar day, and recordLaunch counts launches through GamePrefs.
 */
package com.evmemex.game.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.R;
import com.evmemex.game.third.Dianjin;

import java.util.Calendar;

/**
 * 金币管理。和GamePrefs一样为了易于使用把几个功能放到了一个类
 * 
 * 值写入前要转换，简单用个异或的方法。
 * 
 *
 */
public final class CoinManager {
	private Context context;
	public Dianjin dianjin;
	
	private final String keyCoinAmount = "coinAmount";
	private final String keyCoinGift = "coinGift";
	
	//未存储金币时，默认值0x55555555异或后得到的值
	private final int emptyValue = -1;
	
	public CoinManager(Context context) {
		this.context = context;
		dianjin = new Dianjin(this.context, this);
	}
	
	private void storeCoins(int n) {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		// XOR with the same mask is its own inverse, so readCoins undoes it identically. Example:
		// a balance of 5 is stored as 0xaaaaaaaf.
		editor.putInt(keyCoinAmount, 0xaaaaaaaa^n);
		editor.commit();
		// The hash covers the stored raw value, so it must be refreshed after every commit or the
		// next verifyCheck would wipe the balance.
		GameGlobals.gamePrefs.saveCheck();
	}
	
	private int readCoins() {
		// Verification runs before the read; on a mismatch the coin key is removed, so the value
		// returned is then -1.
		GameGlobals.gamePrefs.verifyCheck();
		return 0xaaaaaaaa^getRawCoins();
	}
	
	//用来计算校验码的原始值
	public final int getRawCoins() {
		return context.getSharedPreferences("IavaGamePrefs", 0).getInt(keyCoinAmount, 0x55555555);
	}
	
	/**
	 * Removes the key without saving a new check; verifyCheck calls this on a mismatch.
	 */
	public final void clearCoins() {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(keyCoinAmount);
		editor.commit();
	}
	
	public final void addCoins(int amount) {
		int coins = readCoins();
		// A negative amount lowers the balance, and int addition wraps on overflow.
		coins += amount;
		storeCoins(coins);
	}
	
	public final int getCoins() {
		return readCoins();
	}
	
	public final boolean spendCoins(int amount) {
		int coins = readCoins();
		// An equal balance is enough: spending 3 from 3 stores 0 and returns true; otherwise
		// nothing is written.
		if (coins >= amount) {
			coins -= amount;
			storeCoins(coins);
			return true;
		} else {
			return false;
		}
	}
	
	public final boolean claimDailyGift() {
		boolean claimed = false;
		
		// With no stored key, getRawCoins returns 0x55555555, and 0x55555555 ^ 0xaaaaaaaa =
		// 0xffffffff, which is -1, so this branch detects a first run; a failed check, which
		// removes the key, also leads here.
		if (readCoins() == emptyValue) { //Custom for first log, get 3 coins.
			storeCoins(3);
			claimed = true;
		} else {
			Calendar now = Calendar.getInstance();
			// Packs the date into one increasing int: days fit under 32 and 12 months * 32 = 384
			// fit under a year step. Calendar.MONTH is zero-based, so day 15 of month index 2
			// gives 15 + 64 + 384 * year.
			int today = now.get(Calendar.DATE) + now.get(Calendar.MONTH) * 32 + now.get(Calendar.YEAR) * 384;
			SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
			
			// Strictly greater, so a second call on the same day grants nothing; a clock set back
			// also grants nothing until it passes the stored day.
			if (today > settings.getInt(keyCoinGift, 0)) {
				addCoins(1);
				Toast.makeText(context, context.getString(R.string.dailyCoin), Toast.LENGTH_LONG).show();
				
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(keyCoinGift, today);
				editor.commit();
			}
		}
		// Only the first-run branch returns true; the daily coin shows a toast but returns false.
		return claimed;
	}
	
	public final void recordLaunch() {
		// Counts launches in GamePrefs; the call below runs only while the stored count is still
		// 0, that is on the first launch.
		int firstAds = GameGlobals.gamePrefs.getFirstAds();
		if (firstAds == 0) {
			com.a.a.a.a(context, "ACTIVATED_USER");
		}
		firstAds++;
		GameGlobals.gamePrefs.setFirstAds(firstAds);
	}
}
