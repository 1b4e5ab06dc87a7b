package com.evmemex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evmemex.game.menu.LoginActivity;
import com.evmemex.game.menu.MenuActivity;
import com.evmemex.wof91.IavaGameSimu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as the launcher does and walks to the menu: `mvn -B test -Dtest=GameStartTest`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Before
	public void newProcess() {
		Game.newProcess();
	}

	@After
	public void close() {
		Game.closeAll();
	}

	/** First run: the intro, its button to the login screen, guest play: the menu with the three first coins. */
	@Test
	public void firstRunWalksThroughIntroAndLoginToMenu() {
		IavaGameSimu intro = Game.launch();
		assertFalse(intro.isFinishing());
		Game.click(intro, "我知道了");
		assertTrue(intro.isFinishing());

		Game.click(Game.follow(LoginActivity.class), "游客试玩");
		MenuActivity menu = Game.follow(MenuActivity.class);

		assertEquals(0, LoginActivity.loginType);
		assertEquals("3", ((TextView) menu.findViewById(R.id.menu_coins)).getText().toString());
	}

	@Test
	public void laterRunGoesStraightToLogin() {
		Game.click(Game.launch(), "我知道了");
		Game.started(LoginActivity.class);

		IavaGameSimu again = Game.launch();

		assertTrue(again.isFinishing());
		Game.started(LoginActivity.class);
	}
}
