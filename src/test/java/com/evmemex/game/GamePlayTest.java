package com.evmemex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.evmemex.game.emulator.EmuActivity;
import com.evmemex.game.menu.LoginActivity;
import com.evmemex.game.menu.MenuActivity;
import com.evmemex.game.menu.ShopActivity;
import com.evmemex.game.menu.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play (game over and continue), the VIP options, and the checks on the stored coins and unlocks. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	@Before
	public void newProcess() {
		Game.newProcess();
	}

	@After
	public void close() {
		Game.closeAll();
	}

	private static VipActivity vipOptions(MenuActivity menu) {
		Game.click(menu, "开始游戏");
		return Game.follow(VipActivity.class);
	}

	/** The native game ends after its play time; continuing costs a coin, without one the shop is offered. */
	@Test
	public void continueAfterGameOverNeedsACoin() {
		Game.click(vipOptions(Game.menuAsGuest()), "开始游戏");
		Game.follow(EmuActivity.class);
		assertTrue(GameGlobals.coinManager.spendCoins(2));

		Game.idleUntil(90000, () -> Game.popup() != null && Game.popup().isShowing());
		PopupWindow over = Game.popup();
		Game.click(over.getContentView(), "继续游戏");

		PopupWindow noCoin = Game.popup();
		assertNotSame(over, noCoin);
		assertTrue(noCoin.isShowing());
		Game.click(noCoin.getContentView(), "前往商店");
		Game.started(ShopActivity.class);

		GameGlobals.coinManager.addCoins(1);
		Game.click(over.getContentView(), "继续游戏");
		assertFalse(over.isShowing());
		assertEquals(0, Game.coins());
		int score = GameGlobals.emuThread.emuGetTotalSocre();
		Game.idleUntil(() -> GameGlobals.emuThread.emuGetTotalSocre() > score);
	}

	/** Exit from the game-over popup adds the game's score to the total, as exit after a pause does. */
	@Test
	public void exitAfterGameOverKeepsTheScore() {
		Game.click(vipOptions(Game.menuAsGuest()), "开始游戏");
		Game.follow(EmuActivity.class);
		Game.idleUntil(90000, () -> Game.popup() != null && Game.popup().isShowing());
		int score = GameGlobals.emuThread.emuGetTotalSocre();
		assertTrue(score > 0);

		Game.click(Game.popup().getContentView(), "退出游戏");
		assertEquals(score, LoginActivity.userSession.getTotalScore());
	}

	/** A locked option can't be ticked and offers the shop; bought ones tick, one of each group. */
	@Test
	public void vipOptionsNeedTheirUnlock() {
		MenuActivity menu = Game.menuAsGuest();
		VipActivity vip = vipOptions(menu);
		CheckBox first = (CheckBox) vip.findViewById(R.id.check1);

		first.performClick();
		assertFalse(first.isChecked());
		assertTrue(Game.popup().isShowing());
		Game.click(Game.popup().getContentView(), "前往商店");
		Game.started(ShopActivity.class);

		// what a paid order of the first two options grants
		ShopActivity.grantCoins(3);
		ShopActivity.grantCoins(4);
		vip = vipOptions(menu);
		first = (CheckBox) vip.findViewById(R.id.check1);
		CheckBox second = (CheckBox) vip.findViewById(R.id.check2);
		first.performClick();
		assertTrue(first.isChecked());
		second.performClick();
		assertTrue(second.isChecked());
		assertFalse(first.isChecked());
	}

	/** Coins and unlocks are stored under a check hash: a changed coin count wipes both. */
	@Test
	public void tamperedCoinsAreWiped() {
		Game.menuAsGuest();
		ShopActivity.grantCoins(3);
		assertTrue(GameGlobals.stateBits.isBit3());

		RuntimeEnvironment.getApplication().getSharedPreferences("IavaGamePrefs", Context.MODE_PRIVATE).edit()
				.putInt("coinAmount", 0xaaaaaaaa ^ 100).commit();

		assertFalse(GameGlobals.coinManager.spendCoins(50));
		assertFalse(GameGlobals.stateBits.isBit3());
	}
}
