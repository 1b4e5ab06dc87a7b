package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.request.FrameNavigator;
import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ServerConfig;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import platformserver.PlatformServer;

/**
 * Shared by the screen tests: the stand-in platform server (one per JVM), the SDK initialised and
 * signed in as the program does it, the host activities launched with the extras of their
 * launchers, and the main looper idled until a condition holds.
 */
final class Platform {

	static final int APP_ID = 100010;
	static final String APP_KEY = "stand-in-key";
	static final String PASSWORD = "secret1";

	private static int accounts;

	private Platform() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The SDK pointed at the stand-in (started here unless another test class started it) and initialised. */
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
		LaunchContext launch = new LaunchContext();
		launch.context = context();
		launch.versionCode = APP_ID;
		launch.channel = APP_KEY;
		assertEquals("init", 0, CommPlatform.submit(launch));
	}

	/** init, then a new session and a new account registered and signed in (the register screen's call); its name. */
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
	static ActivityController<SNSControlCenterActivity> controlCenter(int category, int view) {
		Intent intent = new Intent(context(), SNSControlCenterActivity.class);
		intent.putExtra("intent_category", category);
		intent.putExtra("intent_view", view);
		return shown(Robolectric.buildActivity(SNSControlCenterActivity.class, intent));
	}

	/** The login activity as NavigationManager.startLoginActivity starts it. */
	static ActivityController<SNSLoginActivity> login(boolean userCenter, String account) {
		Intent intent = new Intent(context(), SNSLoginActivity.class);
		intent.putExtra("intent_category", -1);
		intent.putExtra("intent_view", 1004);
		intent.putExtra("intent_control_center", userCenter);
		intent.putExtra("intent_account", account);
		return shown(Robolectric.buildActivity(SNSLoginActivity.class, intent));
	}

	/** Starts the activity and idles until its frame shows a content. */
	static <T extends Activity> ActivityController<T> shown(ActivityController<T> controller) {
		controller.setup();
		idleUntil(() -> shown() != null);
		return controller;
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

	/** Idles until the frame shows a screen of the given class; returns it. */
	static <T> T shown(Class<T> screen) {
		idleUntil(() -> screen.isInstance(shown()));
		return screen.cast(shown());
	}

	/** The intent an activity started last (e.g. through NavigationManager.startLoginActivity). */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Runs the main looper until the condition holds (at most 10 s), moving its clock on with the
	 * real one, so the frame's delayed shows run.
	 */
	static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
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

	static int await(Result result) {
		idleUntil(() -> result.calls > 0);
		return result.code;
	}

	static final class Result extends ResponseHandler {
		int calls;
		int code;

		@Override
		public void onResult(int resultCode, Object data) {
			calls++;
			code = resultCode;
		}
	}
}
