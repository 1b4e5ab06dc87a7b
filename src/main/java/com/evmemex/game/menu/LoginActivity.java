package com.evmemex.game.menu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.R;
import com.evmemex.game.prefs.CoinManager;
import com.evmemex.game.prefs.ScoreStore;
import com.evmemex.game.third.PlatformManager;

/**
 * 登录界面：平台帐号登录，或游客试玩
 * 
 * loginType 0 is guest play (no uploads, no sharing), 1 is a platform login.
 */
public class LoginActivity extends Activity {
	public static int loginType = 0;
	public static PlatformManager platformHelper = null;
	public static ScoreStore userSession = null;
	public static LoginActivity instance = null;

	private ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		// The native library is loaded by then (IavaGameSimu); the coin manager's offer wall asks
		// it for its id, and every coin or VIP read goes through the coin manager.
		if (GameGlobals.coinManager == null)
			GameGlobals.coinManager = new CoinManager(getApplicationContext());

		setContentView(R.layout.game_login);
		platformHelper = new PlatformManager(this);
	}

	public void onLoginClicked(View view) {
		loginType = 1;
		progressDialog = ProgressDialog.show(this, null, "正在登录...", true, false);
		platformHelper.login(new Handler(new LoginHandler(this, (byte) 0)));
	}

	public void onGuestClicked(View view) {
		loginType = 0;
		userSession = new ScoreStore(this, "guest");
		startActivity(new Intent(this, MenuActivity.class));
	}

	public final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
