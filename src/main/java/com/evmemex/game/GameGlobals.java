/*
 * Holds process-wide static state: a default 320x240 screen size, the emulator thread, and the
 * preference helpers and salt that the prefs classes reach through these fields, so these must be
 * assigned before coins or state bits are read.
 */
package com.evmemex.game;

import android.util.Log;
import android.util.LogPrinter;

import com.evmemex.game.prefs.CoinManager;
import com.evmemex.game.prefs.GamePrefs;
import com.evmemex.game.prefs.StateBits;
import com.evmemex.game.emulator.EmuThread;

/**
 * 集中些全局变量
 * 
 *
 */
public final class GameGlobals
{
	public static int screenWidth = 320;
	public static int screenHeight = 240;
	
	public static EmuThread emuThread = null;
	
	public static GamePrefs gamePrefs = null;
	public static CoinManager coinManager = null;
	public static StateBits stateBits = null;
	
	public static String checkSalt = null;
	
	public static LogPrinter debugLog = new LogPrinter(Log.DEBUG, "IavaDebug");
}
