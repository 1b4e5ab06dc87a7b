/*
 * Reads and writes the game's simple settings and flags in the shared preferences file, committing
 * each change at once, and owns the save check that guards CoinManager's and StateBits' stored
 * values. The check is an MD5 hex string over the salt, the raw coin value and the raw state value
 * taken from GameGlobals; saveCheck stores it after those values change, and verifyCheck
 * recomputes it and clears both coins and state when it is absent or differs. Because
 * computeCheckHash reads GameGlobals.checkSalt, coinManager and stateBits, all three must be set
 * before either method runs.
 */
package com.evmemex.game.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmemex.game.GameGlobals;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 管理项目开关。取名叫“游戏选项”
 * 
 *
 */
public final class GamePrefs { 
	private Context context;
	
	private final String keySound = "soundFlag";
	private final String keyVipState = "vipStateFlag";
	private final String keyFirst = "firstFlag";
	private final String keyFirstAds = "firstAds";
	private final String keyFirstDianjinAds = "firstDianjinAds";
	private final String keyTryVip = "tryVipFlag";
	private final String keyCheck = "checkFlag";
	
	public GamePrefs(Context context) {
		this.context = context;
	}
	
	public final void setSoundEnabled(boolean flag) {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(keySound, flag);
		editor.commit();
	}
	
	public final boolean isSoundEnabled() {
		// Defaults to true, so sound is on until explicitly disabled.
		return context.getSharedPreferences("IavaGamePrefs", 0).getBoolean(keySound, true);
	}
	
	public final void setVipState(int n) {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(keyVipState, n);
		editor.commit();
	}
	
	public final int getVipState() {
		return context.getSharedPreferences("IavaGamePrefs", 0).getInt(keyVipState, 0);
	}
	
	public final boolean isFirst() {
		// True until clearFirst stores false.
		return context.getSharedPreferences("IavaGamePrefs", 0).getBoolean(keyFirst, true);
	}
	
	public final void clearFirst() {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(keyFirst, false);
		editor.commit();
	}
	
	public final boolean isFirstDianjinAds() {
		return context.getSharedPreferences("IavaGamePrefs", 0).getBoolean(keyFirstDianjinAds, true);
	}
	
	public final void clearFirstDianjinAds() {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(keyFirstDianjinAds, false);
		editor.commit();
	}
	
	public final int getFirstAds() {
		// Launch counter advanced by CoinManager.recordLaunch; 0 when never set.
		return context.getSharedPreferences("IavaGamePrefs", 0).getInt(keyFirstAds, 0);
	}
	
	public final void setFirstAds(int firstAds) {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(keyFirstAds, firstAds);
		editor.commit();
	}
	
	public final int getTryVipFlags() {
		return context.getSharedPreferences("IavaGamePrefs", 0).getInt(keyTryVip, 0);
	}
	
	public final void addTryVipBit(int n) {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		int val = settings.getInt(keyTryVip, 0);
		// n selects one bit; Java uses only the low five bits of an int shift count, so n = 33
		// sets bit 1. Example: n = 2 on 0b001 gives 0b101, and setting the same bit again changes
		// nothing.
		val |= (1 << n);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(keyTryVip, val);
		editor.commit();
	}
	
	private static String computeCheckHash() {
		// String.valueOf turns an unset salt into the text "null" instead of throwing; the
		// still-masked raw ints are appended in decimal, so any change to either stored value
		// changes the hash.
		String blocks = String.valueOf(GameGlobals.checkSalt) + GameGlobals.coinManager.getRawCoins() + GameGlobals.stateBits.getState() + "jiejixingqiu";
		String checkString = null;
		
		try {
			byte[] checkHash = MessageDigest.getInstance("MD5").digest(blocks.getBytes());
			StringBuilder checkStringBuilder = new StringBuilder();
			for (byte b : checkHash) {
				// Each byte is masked to 0-255 and appended without zero padding, so 0x0a becomes
				// "a"; verifyCheck compares against this same form, so changing the format would
				// reject every saved check.
				checkStringBuilder.append(Integer.toHexString(b & 0xFF));
			}
			checkString = checkStringBuilder.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return checkString;
	}
	
	public final void saveCheck() {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		// Must run after the guarded value is committed, since the hash reads the stored values
		// back.
		editor.putString(keyCheck, computeCheckHash());
		editor.commit();
	}
	
	public final void verifyCheck() {
		String saved = context.getSharedPreferences("IavaGamePrefs", 0).getString(keyCheck, null);
		
		// A missing check counts as a mismatch, so the first verify on a fresh install clears both
		// keys, which are empty anyway; equalsIgnoreCase accepts either hex case.
		if (saved == null || !saved.equalsIgnoreCase(computeCheckHash())) {
			// No new check is saved here, so later verifies keep clearing until a write calls
			// saveCheck; clearing keys that are already gone changes nothing.
			GameGlobals.coinManager.clearCoins();
			GameGlobals.stateBits.clearState();
		}
	}
}
