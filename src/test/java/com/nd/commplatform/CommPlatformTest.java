package com.nd.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdMyUserInfoDetail;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ResIds;
import com.nd.commplatform.request.ServerConfig;
import com.nd.commplatform.request.StandIn;
import com.nd.commplatform.request.StandIn.Result;
import com.nd.commplatform.request.StringIds;
import com.nd.commplatform.versionupdate.ND2VersionUpdateService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import platformserver.PlatformServer;

/** The jobs the game runs through CommPlatform, against the stand-in platform server. */
@RunWith(RobolectricTestRunner.class)
public class CommPlatformTest {

	private static final int APP_ID = 100010;
	private static final String APP_KEY = "standinappkey";
	private static final String BOARD = "265";

	private Activity game;

	/** The handler once it got a result. */
	private static Result await(Result got) {
		idleUntil(() -> got.calls > 0);
		return got;
	}

	@Before
	public void initWithAppIdAndKey() {
		StandIn.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(0, CommPlatform.submit(launch(game, APP_ID, APP_KEY)));
		assertEquals(APP_ID, CommPlatform.getCount());
	}

	@After
	public void leave() {
		NavigationManager.setController(null);
		StandIn.server();
	}

	private static LaunchContext launch(Context context, int appId, String appKey) {
		LaunchContext launch = new LaunchContext();
		launch.context = context;
		launch.versionCode = appId;
		launch.channel = appKey;
		return launch;
	}

	/** Runs the main looper, its clock 20 ms on each turn, until done (at most 30 s) and asserts it is. */
	static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The view once the frame has shown its content. */
	@SuppressWarnings("unchecked")
	private static <V extends View> V view(Activity activity, int id) {
		idleUntil(() -> activity.findViewById(id) != null);
		return (V) activity.findViewById(id);
	}

	private static Intent nextActivity(Class<?> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The user presses Back until the activity finishes; then the system destroys it. */
	private static void backOut(ActivityController<? extends Activity> screen) {
		Activity activity = screen.get();
		for (int i = 0; i < 5 && !activity.isFinishing(); i++) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue("Back did not close " + activity, activity.isFinishing());
		screen.pause().stop().destroy();
	}

	private NdUserInfo myInfo() {
		Result got = new Result();
		assertEquals(0, CommPlatform.getProfile(game, got));
		assertEquals(0, await(got).code);
		return ((NdMyUserInfoDetail) got.data).getUserInfo();
	}

	@Test
	public void initRefusesLaunchContextWithoutAppIdOrKey() {
		assertEquals(-5, CommPlatform.submit(null));
		assertEquals(-5, CommPlatform.submit(launch(null, APP_ID, APP_KEY)));
		assertEquals(-5, CommPlatform.submit(launch(game, 0, APP_KEY)));
		assertEquals(-5, CommPlatform.submit(launch(game, APP_ID, null)));
	}

	@Test
	public void versionCheckWithNoUpdateReportsNone() {
		Result got = new Result();
		CommPlatform.login(game, got);

		assertEquals(0, await(got).code);
		assertEquals(0, got.data);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void versionCheckOffersUpdateThenDownloadsWithNotification() throws Exception {
		// the notification id is the process id: 0 under Robolectric, never on a device
		ShadowProcess.setPid(4242);
		StandIn.server().setLatestVersion("2", 2);
		try {
			Result got = new Result();
			CommPlatform.login(game, got);
			idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertEquals(0, await(got).code);
			assertEquals(6, got.data);

			Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals(ND2VersionUpdateService.class.getName(), download.getComponent().getClassName());
			Robolectric.buildService(ND2VersionUpdateService.class, download).create().startCommand(0, 1);
			NotificationManager notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
			int id = download.getIntExtra("notifyId", -1);
			idleUntil(() -> {
				Notification shown = shadowOf(notifications).getNotification(id);
				return shown != null && shown.icon == android.R.drawable.stat_sys_download_done;
			});
			File apk = new File(download.getStringExtra("sdCardPath"));
			assertTrue("downloaded " + apk, apk.length() > 0);

			// touching the finished notification opens the installer on the file
			shadowOf(notifications).getNotification(id).contentIntent.send();
			idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(apk.getPath(), install.getData().getPath());
		} finally {
			StandIn.server().setLatestVersion(null, 0);
		}
	}

	@Test
	public void loginCancelledReportsMinus12() {
		List<Integer> results = new ArrayList<Integer>();

		CommPlatform.logout(game, results::add);
		backOut(Robolectric.buildActivity(SNSLoginActivity.class, nextActivity(SNSLoginActivity.class)).setup());

		assertEquals(List.of(-12), results);
		assertFalse(CommPlatform.isOnline());
	}

	@Test
	public void notInitialisedLoginScreenShowsMessageAndCancels() {
		PlatformApi.setAppId(0);
		List<Integer> results = new ArrayList<Integer>();

		CommPlatform.logout(game, results::add);
		ActivityController<SNSLoginActivity> screen = Robolectric.buildActivity(SNSLoginActivity.class,
				nextActivity(SNSLoginActivity.class)).setup();
		assertNotNull(ShadowToast.getLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull("no login form", screen.get().findViewById(ResIds.loginButton));
		backOut(screen);

		assertEquals(List.of(-12), results);
	}

	@Test
	public void enterPlatformOpensWebTabLoggedOutAndAccountTabLoggedIn() {
		assertEquals(0, CommPlatform.getStatus(game));
		Intent loggedOut = nextActivity(SNSControlCenterActivity.class);
		assertEquals(3, loggedOut.getIntExtra("intent_category", -9));
		assertEquals(4, loggedOut.getIntExtra("intent_view", -9));

		StandIn.signIn();
		assertEquals(0, CommPlatform.getStatus(game));
		ActivityController<SNSControlCenterActivity> screen = Robolectric.buildActivity(SNSControlCenterActivity.class,
				nextActivity(SNSControlCenterActivity.class)).setup();
		assertEquals(0, NavigationManager.getCurrentView());
		backOut(screen);
	}

	@Test
	public void myUserInfoIsTheLoggedInUser() {
		String name = StandIn.signIn();

		NdUserInfo info = myInfo();

		assertEquals(name, info.getNickname());
		assertNotNull(info.getUserName());
	}

	@Test
	public void portraitOfUserComesWithItsBitmap() {
		StandIn.signIn();
		Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Result upload = new Result();
		PlatformApi.requestByBytes(png.toByteArray(), game, upload);
		assertEquals(0, await(upload).code);
		NdUserInfo info = myInfo();

		Result got = new Result();
		CommPlatform.verify(info.getUserName(), info.getBirthday(), game, got);

		assertEquals(0, await(got).code);
		assertNotNull(((NdIcon) got.data).getBitmap());
	}

	@Test
	public void shareTextAndPictureToBoundPlatform() {
		StandIn.signIn();
		Result bound = new Result();
		PlatformApi.requestByValuePair("1", "oauth_token=standin", game, bound);
		assertEquals(0, await(bound).code);

		CommPlatform.cacheBitmap(game, "my score: 120", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		Intent intent = nextActivity(SNSControlCenterActivity.class);
		assertEquals(118, intent.getIntExtra("intent_view", -9));
		ActivityController<SNSControlCenterActivity> screen = Robolectric.buildActivity(SNSControlCenterActivity.class, intent).setup();
		Activity share = screen.get();
		assertEquals("my score: 120", ((EditText) view(share, ResIds.contentEdit)).getText().toString());
		assertEquals(View.VISIBLE, share.findViewById(ResIds.photoImage).getVisibility());
		// the send button is enabled once the bound platform is listed and selected
		View send = share.findViewById(ResIds.titleRightButton);
		idleUntil(send::isEnabled);
		send.performClick();

		String done = game.getString(StringIds.shareSuccess);
		idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
		backOut(screen);
	}

	@Test
	public void logoutEndsTheSession() {
		StandIn.signIn();

		CommPlatform.exit(game);

		assertFalse(CommPlatform.isOnline());
		assertEquals(-11, CommPlatform.getProfile(game, new Result()));
	}

	@Test
	public void callsThatNeedLoginAreRefusedLoggedOut() {
		assertEquals(-11, CommPlatform.getProfile(game, new Result()));
		assertEquals(-11, CommPlatform.queryPage(game, null, BOARD, new NdPagination(), new Result()));
		List<Integer> results = new ArrayList<Integer>();
		assertEquals(0, CommPlatform.buy(StandIn.order("order-2", 2.0, 1), game, results::add));
		idleUntil(() -> !results.isEmpty());
		assertEquals(List.of(-18003), results);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void badBuyInputIsMinus5() {
		CompletionListener none = code -> {
			throw new AssertionError("called with " + code);
		};
		assertEquals(-5, CommPlatform.buy(null, game, none));
		assertEquals(-5, CommPlatform.buy(StandIn.order("o", 0.001, 1), game, none));
		assertEquals(-5, CommPlatform.buy(StandIn.order("o", 2.0, 0), game, none));
		assertEquals(-5, CommPlatform.buy(StandIn.order("o", 2.5, 400001), game, none));
	}

	@Test
	public void sessionGoneOnServerLogsOut() {
		StandIn.signIn();
		// a server that has forgotten every session
		PlatformServer restarted = PlatformServer.start(0);
		try {
			ServerConfig.baseUrl = restarted.baseUrl();
			Result got = new Result();
			assertEquals(0, CommPlatform.getProfile(game, got));
			assertEquals(-2, await(got).code);
			assertFalse(CommPlatform.isOnline());
			assertEquals(-11, CommPlatform.getProfile(game, new Result()));
		} finally {
			restarted.stop();
		}
	}
}
