package com.evmemex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.evmemex.game.bt.ClientSocketActivity;
import com.evmemex.game.bt.ServerSocketActivity;
import com.evmemex.game.emulator.EmuActivity;
import com.evmemex.game.help.HelpServiceActivity;
import com.evmemex.game.menu.LoginActivity;
import com.evmemex.game.menu.MenuActivity;
import com.evmemex.game.menu.ShopActivity;
import com.evmemex.game.menu.VipActivity;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.activity.SNSLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Login and the menu. */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {

	@Before
	public void newProcess() {
		Game.newProcess();
	}

	@After
	public void close() {
		Game.closeAll();
	}

	private static String text(MenuActivity menu, int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	@Test
	public void platformLoginOpensMenuWithProfile() {
		String name = Game.platform();

		MenuActivity menu = Game.menuLoggedIn(name);

		assertEquals(1, LoginActivity.loginType);
		Game.idleUntil(() -> text(menu, R.id.menu_user).startsWith(name + " ("));
	}

	@Test
	public void cancelledPlatformLoginStaysOnLoginScreen() {
		Game.platform();
		CommPlatform.exit(RuntimeEnvironment.getApplication());
		SNSLoginActivity screen = Game.platformLogin();

		Game.back(screen);

		assertNull(Game.next());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse("progress left showing", dialog instanceof ProgressDialog && dialog.isShowing());
		}
	}

	@Test
	public void startGoesThroughVipOptionsToPlayAndCostsOneCoin() {
		Game.click(Game.menuAsGuest(), "开始游戏");
		VipActivity vip = Game.follow(VipActivity.class);
		Game.click(vip, "开始游戏");

		assertTrue(vip.isFinishing());
		EmuActivity play = Game.follow(EmuActivity.class);
		assertEquals(2, Game.coins());
		// a guest shares no screenshots
		assertEquals(View.INVISIBLE, play.findViewById(R.id.camera_button).getVisibility());
	}

	@Test
	public void dailyCoinIsGivenOnceADay() {
		Game.click(Game.launch(), "我知道了");
		LoginActivity login = Game.follow(LoginActivity.class);
		Game.click(login, "游客试玩");
		Game.follow(MenuActivity.class);
		assertEquals(3, Game.coins());
		Game.click(login, "游客试玩");
		Game.follow(MenuActivity.class);
		int second = Game.coins();

		Game.click(login, "游客试玩");
		Game.follow(MenuActivity.class);

		assertEquals(second, Game.coins());
	}

	@Test
	public void soundButtonTogglesSound() {
		MenuActivity menu = Game.menuAsGuest();

		Game.click(menu, "声音：开");
		assertFalse(GameGlobals.gamePrefs.isSoundEnabled());
		Game.click(menu, "声音：关");
		assertTrue(GameGlobals.gamePrefs.isSoundEnabled());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		MenuActivity menu = Game.menuAsGuest();

		Game.click(menu, "商店");
		Game.started(ShopActivity.class);
		Game.click(menu, "蓝牙对战（主机）");
		Game.started(ServerSocketActivity.class);
		Game.click(menu, "蓝牙对战（加入）");
		Game.started(ClientSocketActivity.class);
		Game.click(menu, "帮助");
		HelpServiceActivity help = Game.follow(HelpServiceActivity.class);
		Game.click(help, "返回");
		assertTrue(help.isFinishing());
	}
}
