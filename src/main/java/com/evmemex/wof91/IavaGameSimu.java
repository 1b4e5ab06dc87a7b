/*
 * Runs as the launch activity and fills GameGlobals with the landscape screen size, a device-based
 * checkSalt and the preference objects. It then loads the native emulator library and creates the
 * emulator thread. On a first run it shows an info screen whose button clears the first-run flag;
 * on later runs, and after that button, it opens LoginActivity and finishes. Pause and resume are
 * passed on to StatsAgent.
 */
package com.evmemex.wof91;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.prefs.GamePrefs;
import com.evmemex.game.prefs.StateBits;
import com.evmemex.game.emulator.EmuThread;
import com.evmemex.game.menu.LoginActivity;
import com.stats.agent.StatsAgent;

public class IavaGameSimu extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// get screen size
		DisplayMetrics dm = new DisplayMetrics();
		StatsAgent.init(this);
		
		dm = getApplicationContext().getResources().getDisplayMetrics();
		// Always stores the larger side as the width, so a 720x1280 portrait reading gives
		// screenWidth 1280 and screenHeight 720, the same as in landscape.
		if (dm.widthPixels > dm.heightPixels) {
			GameGlobals.screenWidth  = dm.widthPixels;
			GameGlobals.screenHeight = dm.heightPixels;
		} else {
			GameGlobals.screenWidth  = dm.heightPixels;
			GameGlobals.screenHeight = dm.widthPixels;
		}
		TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);  
		try {
			GameGlobals.checkSalt = telephonyManager.getDeviceId(); // IMEI
		} catch (SecurityException e) {
			// Current Android refuses the device id to apps; treated like a missing id.
			GameGlobals.checkSalt = null;
		}
		GameGlobals.debugLog.println("IMEI = " + GameGlobals.checkSalt);

		// getDeviceId can return null (or be refused), so a fixed fallback keeps checkSalt non-null for later use.
		if (GameGlobals.checkSalt == null)
			GameGlobals.checkSalt = "123456789012345";
		
		GameGlobals.stateBits = new StateBits(this);
		GameGlobals.gamePrefs = new GamePrefs(this);

		// Load emulator native library
		System.loadLibrary("IavaGameSimuJni");
		
		GameGlobals.emuThread = new EmuThread(this);

		if (GameGlobals.gamePrefs.isFirst())
			setContentView(2130903049); // info_home layout
		else {
			startActivity(new Intent(this, LoginActivity.class));
			// Finishing takes this launch screen off the back stack, so Back from the login screen
			// does not return here.
			finish();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();	
		StatsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}

	public void onKnowButtonClicked(View v) {
		// Clears the flag before leaving, so later launches skip the info screen and go straight
		// to login.
		GameGlobals.gamePrefs.clearFirst();
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
}
