/*
 * Stores a set of flag bits as one int in the shared preferences file, XOR-masked with 0xcccccccc,
 * and keeps it covered by GamePrefs' check hash. Reading a bit first runs verifyCheck, which can
 * clear both the state and the coins, and setting a bit saves a fresh check after the commit. The
 * public isBitN/setBitN pairs fix which bit numbers are used: 3, 4, 5 and 7 to 12.
 */
package com.evmemex.game.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmemex.game.GameGlobals;

/**
 * 存储若干状态位，存储前与0xcccccccc异或
 * 
 *
 */
public final class StateBits {
	private Context context;
	private final String keyState = "state";

	public StateBits(Context context) {
		this.context = context;
	}

	private boolean isBitSet(int n) {
		GameGlobals.gamePrefs.verifyCheck();
		// Unmasks before testing. Example: a stored 0xccccccc4 ^ 0xcccccccc = 0x8, so bit 3 reads
		// true.
		return ((getState() ^ 0xcccccccc) & (1 << n)) != 0;
	}

	private void setBitValue(int n) {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		// A missing key defaults to 0xcccccccc, which unmasks to 0, so a fresh state starts with
		// no bits set.
		int val = settings.getInt(keyState, 0xcccccccc) ^ 0xcccccccc;
		val |= (1 << n);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(keyState, val ^ 0xcccccccc);
		editor.commit();
		// Bits are only ever added; no method clears a single bit, only clearState removes them
		// all.
		GameGlobals.gamePrefs.saveCheck();
	}
	
	public final int getState() {
		// Returns the masked value, which is what computeCheckHash hashes.
		return context.getSharedPreferences("IavaGamePrefs", 0).getInt(keyState, 0xcccccccc);
	}
	
	/**
	 * Removes the key without saving a new check; verifyCheck calls this on a mismatch.
	 */
	public final void clearState() {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(keyState);
		editor.commit();
	}
	
	public final boolean isBit3() {
		return isBitSet(3);
	}	
	public final void setBit3() {
		setBitValue(3);
	}
	
	public final boolean isBit4() {
		return isBitSet(4);
	}	
	public final void setBit4() {
		setBitValue(4);
	}
	
	public final boolean isBit5() {
		return isBitSet(5);
	}	
	public final void setBit5() {
		setBitValue(5);
	}
	
	public final boolean isBit7() {
		return isBitSet(7);
	}	
	public final void setBit7() {
		setBitValue(7);
	}
	
	public final boolean isBit8() {
		return isBitSet(8);
	}	
	public final void setBit8() {
		setBitValue(8);
	}
	
	public final boolean isBit9() {
		return isBitSet(9);
	}	
	public final void setBit9() {
		setBitValue(9);
	}
	
	public final boolean isBit10() {
		return isBitSet(10);
	}	
	public final void setBit10() {
		setBitValue(10);
	}
	
	public final boolean isBit11() {
		return isBitSet(11);
	}	
	public final void setBit11() {
		setBitValue(11);
	}
	
	public final boolean isBit12() {
		return isBitSet(12);
	}	
	public final void setBit12() {
		setBitValue(12);
	}
}
