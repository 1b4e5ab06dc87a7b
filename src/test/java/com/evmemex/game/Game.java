package com.evmemex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evmemex.game.bt.BTRunIO;
import com.evmemex.game.menu.LoginActivity;
import com.evmemex.game.menu.MenuActivity;
import com.evmemex.game.menu.VipActivity;
import com.evmemex.wof91.IavaGameSimu;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.activity.Platform;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.request.ResIds;
import com.nd.commplatform.request.StandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared by the game tests: the game started as a new process starts it (launcher intent), the
 * activities it starts followed, views clicked by their text, and the main looper idled.
 */
final class Game {

	private static final List<ActivityController<?>> open = new ArrayList<ActivityController<?>>();

	private Game() {
	}

	/** A new process: the game's static state as a fresh start finds it; every activity of the last test closed. */
	static void newProcess() {
		closeAll();
		GameGlobals.coinManager = null;
		LoginActivity.loginType = 0;
		LoginActivity.userSession = null;
		VipActivity.mode = 0;
		BTRunIO.gClientOrServer = 0;
	}

	static void closeAll() {
		for (int i = open.size() - 1; i >= 0; i--) {
			open.get(i).close();
		}
		open.clear();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The launcher starts the game. */
	static IavaGameSimu launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), IavaGameSimu.class.getName());
		return start(IavaGameSimu.class, intent);
	}

	/** Launch, intro ("got it"), login screen, guest play: the menu. */
	static MenuActivity menuAsGuest() {
		click(launch(), "我知道了");
		click(follow(LoginActivity.class), "游客试玩");
		return follow(MenuActivity.class);
	}

	/**
	 * The platform as the integrator sets it up (the game's own app id and key are placeholders):
	 * the stand-in server, an app id and key; an account registered and logged in. Its name.
	 */
	static String platform() {
		StandIn.server();
		LaunchContext launch = new LaunchContext();
		launch.context = RuntimeEnvironment.getApplication();
		launch.versionCode = 100010;
		launch.channel = "standinappkey";
		assertEquals(0, CommPlatform.submit(launch));
		return StandIn.signIn();
	}

	/** Launch, intro, "account login": the platform's login screen. */
	static SNSLoginActivity platformLogin() {
		click(launch(), "我知道了");
		click(follow(LoginActivity.class), "帐号登录");
		return follow(SNSLoginActivity.class);
	}

	/** Logged out, the account logs in again on the platform's login screen (which proposes it); the game then opens its menu. */
	static MenuActivity menuLoggedIn(String name) {
		CommPlatform.exit(RuntimeEnvironment.getApplication());
		SNSLoginActivity screen = platformLogin();
		idleUntil(() -> screen.findViewById(ResIds.accountInput) != null);
		EditText account = (EditText) screen.findViewById(ResIds.accountInput);
		idleUntil(() -> name.equals(account.getText().toString()));
		((EditText) screen.findViewById(ResIds.passwordInput)).setText(StandIn.PASSWORD);
		screen.findViewById(ResIds.loginButton).performClick();
		idleUntil(screen::isFinishing);
		destroyed(screen);
		return follow(MenuActivity.class);
	}

	/** The intent of the activity started last, left in the queue; null if none. */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/** The popup window shown last. */
	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static int coins() {
		return GameGlobals.coinManager.getCoins();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		open.add(controller);
		return controller.setup().get();
	}

	/** The activity started last, which must be of this type. */
	static Intent started(Class<? extends Activity> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the activity started last, which must be of this type. */
	static <T extends Activity> T follow(Class<T> type) {
		return start(type, started(type));
	}

	/** The user presses Back until the activity finishes; then the system destroys it. */
	static void back(Activity activity) {
		for (int i = 0; i < 5 && !activity.isFinishing(); i++) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("Back did not close " + activity, activity.isFinishing());
		destroyed(activity);
	}

	/** The system destroys the finishing activity. */
	static void destroyed(Activity activity) {
		open.removeIf(controller -> {
			if (controller.get() != activity) {
				return false;
			}
			controller.close();
			return true;
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, String text) {
		click(activity.getWindow().getDecorView(), text);
	}

	/** Clicks the view showing this text. */
	static void click(View root, String text) {
		View view = Platform.find(root, text);
		assertNotNull("no view \"" + text + "\"", view);
		assertTrue("\"" + text + "\" not clickable", view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (at most millis); its clock keeps pace, so delayed posts run. */
	static void idleUntil(long millis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void idleUntil(BooleanSupplier condition) {
		idleUntil(20000, condition);
	}
}
