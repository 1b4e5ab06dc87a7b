/*
 * Shows a fixed content layout, closes itself when onBackButtonClicked runs, and reports each
 * pause and resume to Tracker after the matching Activity lifecycle call.
 */
package com.evmemex.game.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.analytics.agent.Tracker;

public class HelpServiceActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);						
        
        setContentView(2130903046);
	}
		
	public void onBackButtonClicked(View view) {					
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		Tracker.pause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracker.resume(this);
	}
}
