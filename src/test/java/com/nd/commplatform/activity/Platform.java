package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.ResultListener;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.request.FrameNavigator;
import com.nd.commplatform.request.FriendListCache;
import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PaymentManager;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ServerConfig;
import com.nd.commplatform.request.StandIn.Result;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import platformserver.PlatformServer;

/**
 * Shared by the screen tests: the stand-in platform server (one per JVM), the SDK initialised and
 * signed in as the program does it, the host activities launched with the extras of their
 * launchers, and the main looper run until a condition holds.
 */
public final class Platform {

	static final int APP_ID = 100010;
	static final String APP_KEY = "stand-in-key";
	static final String PASSWORD = "secret1";

	private static int accounts;

	private Platform() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The SDK released, pointed at the stand-in (started here unless another test class did) and initialised. */
	static void init() {
		synchronized (Platform.class) {
			if (System.getProperty(ServerConfig.SETTING) == null) {
				System.setProperty(ServerConfig.SETTING, PlatformServer.start(0).baseUrl());
			}
		}
		// a device has an id; Robolectric's has none
		if (Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
			Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5a7e11de0c0ffee2");
		}
		ServerConfig.baseUrl = System.getProperty(ServerConfig.SETTING);
		ServerConfig.apply();
		NavigationManager.setController(null);
		PaymentManager.getInstance().release();
		LaunchContext launch = new LaunchContext();
		launch.context = context();
		launch.versionCode = APP_ID;
		launch.channel = APP_KEY;
		assertEquals("init", 0, CommPlatform.submit(launch));
	}

	/** init, then a session and a new account registered and signed in (the register screen's call); its name. */
	static String signIn() {
		init();
		Result session = new Result();
		PlatformApi.requestInitData(context(), session);
		assertEquals("session", 0, await(session));
		String name = "viewer" + (++accounts);
		Result register = new Result();
		PlatformApi.requestWithFlag(name, PASSWORD, null, true, context(), register);
		assertEquals("register", 0, await(register));
		assertTrue(PlatformApi.isLoggedIn());
		return name;
	}

	/** The control center as NavigationManager.startControlCenter starts it, on a tab and a view. */
	static SNSControlCenterActivity controlCenter(int category, int view) {
		Intent intent = new Intent(context(), SNSControlCenterActivity.class);
		intent.putExtra("intent_category", category);
		intent.putExtra("intent_view", view);
		return open(Robolectric.buildActivity(SNSControlCenterActivity.class, intent)).get();
	}

	/** Starts the activity and runs the looper until its frame shows a screen. */
	static <T extends Activity> ActivityController<T> open(ActivityController<T> controller) {
		controller.setup();
		idleUntil("a screen is shown", () -> shown() != null);
		return controller;
	}

	/** The user logged out and the login activity opened as the game's login call opens it. */
	static SNSLoginActivity loggedOutLogin(ResultListener listener) {
		CommPlatform.exit(context());
		CommPlatform.logout(context(), listener);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return open(Robolectric.buildActivity(SNSLoginActivity.class, intent)).get();
	}

	/** The screen the current host shows (a wrapper's current content), once it is in the frame. */
	static NdFrameInnerContent shown() {
		Activity activity = NavigationManager.getCurrentActivity();
		FrameNavigator navigator = activity instanceof SNSControlCenterActivity
				? ((SNSControlCenterActivity) activity).controller
				: activity instanceof SNSLoginActivity ? ((SNSLoginActivity) activity).controller : null;
		NdFrameInnerContent content = navigator == null ? null : navigator.getCurrentContent();
		View view = content == null ? null : content.getContentView();
		return view instanceof NdFrameInnerContent && view.getParent() != null ? (NdFrameInnerContent) view : null;
	}

	/** Runs the looper until the frame shows a screen of the given class; returns it. */
	static <T> T shown(Class<T> screen) {
		idleUntil(screen.getSimpleName() + " is shown", () -> screen.isInstance(shown()));
		return screen.cast(shown());
	}

	static String text(View root, int id) {
		return String.valueOf(((TextView) root.findViewById(id)).getText());
	}

	/** The first view under root (root included) that matches; with shownOnly, hidden branches are passed over. */
	static View first(View root, boolean shownOnly, Predicate<View> match) {
		if (shownOnly && root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (match.test(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = first(((ViewGroup) root).getChildAt(i), shownOnly, match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static Predicate<View> hasText(String text) {
		return view -> view instanceof TextView && text.contentEquals(((TextView) view).getText());
	}

	/** Whether a shown TextView under root has this text. */
	static boolean showsText(View root, String text) {
		return first(root, true, hasText(text)) != null;
	}

	/** The TextView under root with this text, shown or not; null if none. */
	public static View find(View root, String text) {
		return first(root, false, hasText(text));
	}

	/** Clicks the clickable row that shows this text. */
	static void clickRow(View root, String text) {
		View row = first(root, true, hasText(text));
		assertNotNull(text + " is shown", row);
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
	}

	/** The first WebView under root; null if none. */
	static WebView webView(View root) {
		return (WebView) first(root, false, view -> view instanceof WebView);
	}

	/** The user presses Back on the activity. */
	static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void type(View screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String string(int id, Object... args) {
		return context().getString(id, args);
	}

	/**
	 * The signed-in user adds this user as a friend, once the login's own friend-list load is done
	 * (so it can't answer after the add).
	 */
	static void befriend(String uin, String note) {
		idleUntil("the friend list is loaded", () -> FriendListCache.getInstance().isLoaded());
		Result add = new Result();
		PlatformApi.requestByPairContext(uin, note, context(), add);
		assertEquals(0, await(add));
	}

	/**
	 * Runs the main looper until the condition holds (at most 10 s), moving its clock on with the
	 * real one, so the frame's delayed shows run.
	 */
	static void idleUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static int await(Result result) {
		idleUntil("the request is answered", () -> result.calls > 0);
		return result.code;
	}
}
