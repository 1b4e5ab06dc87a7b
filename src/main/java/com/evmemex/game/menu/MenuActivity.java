package com.evmemex.game.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.R;
import com.evmemex.game.bt.ClientSocketActivity;
import com.evmemex.game.bt.ServerSocketActivity;
import com.evmemex.game.help.HelpServiceActivity;
import com.evmemex.game.third.PlatformManager;

import java.util.Timer;

/**
 * 主菜单：用户资料、开始游戏、蓝牙对战、商店、帮助、声音、积分墙等
 * 
 * A timer refreshes the coin count; until the platform profile has arrived the avatar blinks.
 */
public class MenuActivity extends Activity {
	Handler uiHandler = new Handler();
	Runnable refreshTask = new RefreshRunnable(this);
	ImageView avatarView;
	boolean dialogShown = false;

	private TextView userText;
	private TextView coinText;
	private Button soundButton;
	private boolean profileShown = false;
	private Timer timer = new Timer();

	static void refreshMenu(MenuActivity activity) {
		activity.coinText.setText(String.valueOf(GameGlobals.coinManager.getCoins()));
		if (LoginActivity.loginType == 1 && !activity.profileShown)
			new ImageToggler(activity).run();
	}

	static void onCallbackSuccess(MenuActivity activity) {
		activity.profileShown = true;
		activity.userText.setText(PlatformManager.userName + " (" + PlatformManager.gender + ")");
		if (PlatformManager.avatar != null)
			activity.avatarView.setImageBitmap(PlatformManager.avatar);
		else
			activity.avatarView.setImageResource(R.drawable.avatar);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_menu);

		avatarView = (ImageView) findViewById(R.id.menu_avatar);
		avatarView.setImageResource(R.drawable.avatar);
		userText = (TextView) findViewById(R.id.menu_user);
		coinText = (TextView) findViewById(R.id.menu_coins);
		soundButton = (Button) findViewById(R.id.menu_sound);
		updateSoundText();

		// 3 coins on the first run, then one per new day.
		GameGlobals.coinManager.claimDailyGift();

		if (LoginActivity.loginType == 1)
			LoginActivity.platformHelper.fetchUserInfo(new Handler(new MenuHandler(this, (byte) 0)));

		refreshMenu(this);
		timer.schedule(new PostTask(this), 500, 500);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	private boolean checkLogin() {
		if (LoginActivity.loginType != 1)
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
		return LoginActivity.loginType == 1;
	}

	private void updateSoundText() {
		soundButton.setText(GameGlobals.gamePrefs.isSoundEnabled() ? "声音：开" : "声音：关");
	}

	public void onStartGameClicked(View view) {
		VipActivity.mode = 0;
		startActivity(new Intent(this, VipActivity.class));
	}

	public void onBtHostClicked(View view) {
		startActivity(new Intent(this, ServerSocketActivity.class));
	}

	public void onBtJoinClicked(View view) {
		startActivity(new Intent(this, ClientSocketActivity.class));
	}

	public void onShopClicked(View view) {
		startActivity(new Intent(this, ShopActivity.class));
	}

	public void onHelpClicked(View view) {
		startActivity(new Intent(this, HelpServiceActivity.class));
	}

	public void onSoundClicked(View view) {
		GameGlobals.gamePrefs.setSoundEnabled(!GameGlobals.gamePrefs.isSoundEnabled());
		updateSoundText();
	}

	public void onDashboardClicked(View view) {
		if (checkLogin())
			LoginActivity.platformHelper.showDashboard();
	}

	public void onShareScoreClicked(View view) {
		if (checkLogin())
			LoginActivity.platformHelper.shareScore(String.valueOf(LoginActivity.userSession.getTotalScore()));
	}

	public void onOfferWallClicked(View view) {
		GameGlobals.coinManager.dianjin.showOfferWall();
	}

	public void onLogoutClicked(View view) {
		if (LoginActivity.loginType == 1)
			LoginActivity.platformHelper.logout();
		finish();
	}
}
