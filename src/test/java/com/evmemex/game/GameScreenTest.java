package com.evmemex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmemex.game.emulator.EmuActivity;
import com.evmemex.game.emulator.EmuView;
import com.evmemex.game.input.InputElement;
import com.evmemex.game.menu.MenuActivity;
import com.evmemex.game.menu.VipActivity;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ExtendedPagedResult;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserRankInfo;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The play screen: frames, touch controls, pause, return and exit with the score; its input and state rules. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/** The surface the window system gives the game's view (Robolectric gives none): counts the frames drawn. */
	static final class Surface extends ShadowSurfaceView.FakeSurfaceHolder {
		final AtomicInteger frames = new AtomicInteger();

		@Override
		public Canvas lockCanvas(Rect dirty) {
			frames.incrementAndGet();
			// Robolectric's bitmaps take no RGB 565 pixels, so nothing is drawn
			return null;
		}
	}

	private ActivityController<EmuActivity> screen;

	@Before
	public void newProcess() {
		Game.newProcess();
	}

	@After
	public void close() {
		if (screen != null) {
			screen.close();
		}
		Game.closeAll();
	}

	/** Menu, "start", the VIP options' "start": the play screen. */
	private EmuActivity play(MenuActivity menu) {
		Game.click(menu, "开始游戏");
		Game.click(Game.follow(VipActivity.class), "开始游戏");
		screen = Robolectric.buildActivity(EmuActivity.class, Game.started(EmuActivity.class)).setup();
		return screen.get();
	}

	private static int score() {
		return GameGlobals.emuThread.emuGetTotalSocre();
	}

	/** The score stays as it is for a while (a frame under way when the game stopped may still count). */
	private static void assertFrozen() {
		sleep(300);
		int score = score();
		sleep(300);
		assertEquals("the game ran on", score, score());
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static void assertRuns() {
		int score = score();
		Game.idleUntil(5000, () -> score() > score);
	}

	/** A finger on the control's touch area (pointer 0 down, or pointer 1 down beside it); the input the game reads. */
	private static int touch(EmuActivity game, int action, Rect... fingers) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers.length];
		for (int i = 0; i < fingers.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = fingers[i].exactCenterX();
			at[i].y = fingers[i].exactCenterY();
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, fingers.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		game.getInputView().dispatchTouchEvent(event);
		event.recycle();
		return GameGlobals.emuThread.getInputData();
	}

	/** The scaled area of the first control of this kind and parameter in the raw layout. */
	private static Rect control(EmuActivity game, int kind, int param) {
		for (Object o : game.getTouchListener().getElements()) {
			InputElement element = (InputElement) o;
			if (element.getKind() == kind && element.getParam() == param) {
				return element.getScaledRect();
			}
		}
		throw new AssertionError("no control " + kind + "," + param);
	}

	/** Back: the pause popup with the score label and the score; the score. */
	private static int pauseShowsScore(EmuActivity game) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(Game.popup().isShowing());
		String text = ((TextView) Game.popup().getContentView().findViewById(R.id.score_text)).getText().toString();
		String label = game.getString(0x7f0a033d);
		assertTrue(text, text.startsWith(label));
		return Integer.parseInt(text.substring(label.length()));
	}

	@Test
	public void playPauseReturnAndExitUploadsTheScore() {
		String name = Game.platform();
		MenuActivity menu = Game.menuLoggedIn(name);
		EmuActivity game = play(menu);

		// the window system creates the surface: the game draws its frames on it
		EmuView view = (EmuView) ((ViewGroup) game.findViewById(R.id.emu_root)).getChildAt(0);
		Surface surface = new Surface();
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface);
		}
		Game.idleUntil(5000, () -> surface.frames.get() >= 3);
		assertEquals(320, EmuView.frame.getWidth());

		// a finger on button 1 (key A) is what the game reads
		Rect a = control(game, 3, 1);
		assertEquals(64, touch(game, MotionEvent.ACTION_DOWN, a));
		assertEquals(0, touch(game, MotionEvent.ACTION_UP, a));

		assertRuns();
		assertTrue(pauseShowsScore(game) > 0);
		assertFrozen();
		Game.click(Game.popup().getContentView(), "返回游戏");
		assertFalse(Game.popup().isShowing());
		assertRuns();

		int score = pauseShowsScore(game);
		Game.click(Game.popup().getContentView(), "退出游戏");
		assertTrue(game.isFinishing());
		Game.idleUntil(() -> "分数上传成功".equals(ShadowToast.getTextOfLatestToast()));

		// the board the game uploads to holds the score for this account
		NdPagination page = new NdPagination();
		page.setPageIndex(1);
		page.setPageSize(5);
		Object[] board = new Object[1];
		assertEquals(0, CommPlatform.queryPage(menu, null, "210", page, new ResponseHandler() {
			@Override
			public void onResult(int code, Object data) {
				assertEquals(0, code);
				board[0] = data;
			}
		}));
		Game.idleUntil(() -> board[0] != null);
		assertEquals(String.valueOf(score), ((NdUserRankInfo) ((ExtendedPagedResult) board[0]).getExtra()).getScore());
	}

	/** The stick's area gives the eight directions by angle; its centre and the release give none; a key beside it adds its bit. */
	@Test
	public void stickPointsEightWays() {
		EmuActivity game = play(Game.menuAsGuest());
		Rect stick = new Rect(control(game, 8, 0));
		int l = stick.left, t = stick.top, r = stick.right - 1, b = stick.bottom - 1, x = stick.centerX(), y = stick.centerY();
		int[][] ways = { { x, t, 1 }, { x, b, 2 }, { l, y, 4 }, { r, y, 8 }, { l, t, 1 | 4 }, { r, t, 1 | 8 }, { l, b, 2 | 4 },
				{ r, b, 2 | 8 }, { x, y, 0 } };
		for (int[] way : ways) {
			Rect at = new Rect(way[0], way[1], way[0], way[1]);
			assertEquals(way[0] + "," + way[1], way[2], touch(game, MotionEvent.ACTION_DOWN, at));
		}

		Rect right = new Rect(r, y, r, y);
		touch(game, MotionEvent.ACTION_MOVE, right);
		assertEquals(8 | 64, touch(game, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, right,
				control(game, 3, 1)));
		assertEquals(0, touch(game, MotionEvent.ACTION_UP, right));
	}

	/** Each touch key of the raw layout gives its bit; key 3 is A and B together; a finger gives only the key it is on. */
	@Test
	public void touchKeysGiveTheirBits() {
		EmuActivity game = play(Game.menuAsGuest());
		int[] bits = { 512, 64, 128, 256 | 64 | 128, 16, 32 };
		for (int param = 0; param < bits.length; param++) {
			Rect key = control(game, 3, param);
			assertEquals("key " + param, bits[param], touch(game, MotionEvent.ACTION_DOWN, key));
			assertEquals(0, touch(game, MotionEvent.ACTION_UP, key));
		}

		// a finger that slides from A onto B leaves A
		touch(game, MotionEvent.ACTION_DOWN, control(game, 3, 1));
		assertEquals(128, touch(game, MotionEvent.ACTION_MOVE, control(game, 3, 2)));
		assertEquals(0, touch(game, MotionEvent.ACTION_UP, control(game, 3, 2)));
	}

	/**
	 * The screen's states: leaving it pauses the game and coming back resumes it, but a game paused
	 * with Back stays paused behind its popup until "return"; hardware keys hide the touch pad and
	 * set their bits, a touch brings the pad back.
	 */
	@Test
	public void screenStatesAndKeys() {
		EmuActivity game = play(Game.menuAsGuest());
		assertRuns();
		screen.pause();
		assertFrozen();
		screen.resume();
		assertRuns();

		pauseShowsScore(game);
		screen.pause().resume();
		assertFrozen();
		Game.click(Game.popup().getContentView(), "返回游戏");
		assertRuns();

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(4 | 1, GameGlobals.emuThread.getInputData());
		assertEquals(View.INVISIBLE, game.getInputView().getVisibility());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(1, GameGlobals.emuThread.getInputData());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
		long now = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.VISIBLE, game.getInputView().getVisibility());
	}
}
