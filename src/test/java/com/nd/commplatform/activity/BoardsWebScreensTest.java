package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.evmemex.game.R;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.request.AccountInfoContent;
import com.nd.commplatform.request.AccountLoginView;
import com.nd.commplatform.request.AccountPanel;
import com.nd.commplatform.request.AccountPasswordPage;
import com.nd.commplatform.request.AchieveListView;
import com.nd.commplatform.request.AppCenterWebContent;
import com.nd.commplatform.request.AppInfoView;
import com.nd.commplatform.request.ConfigConstants;
import com.nd.commplatform.request.LeaderboardFrame;
import com.nd.commplatform.request.LeaderboardTableContent;
import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.RankListFrame;
import com.nd.commplatform.request.RegisterPage;
import com.nd.commplatform.request.ServerConfig;
import com.nd.commplatform.request.SharePostPage;
import com.nd.commplatform.request.StandIn;
import com.nd.commplatform.request.WebFrameContent;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdLeaderBoardListItem;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Leaderboards and achievements from the account tab, the share page, the app center web page,
 * the login view's forgot link and the settings tab's update check, as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardsWebScreensTest {

	private static int boards;

	@Before
	public void standIn() {
		// the stand-in the update answers are set on; Platform points the SDK at it
		StandIn.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void noUpdate() {
		StandIn.server().setLatestVersion(null, 0);
	}

	// ---- leaderboards and achievements ----

	@Test
	@Config(qualifiers = "land")
	public void leaderboardListsTheBoardsAndShowsMyRank() {
		Platform.signIn();
		String board = score(120);

		LeaderboardFrame screen = openBoard(board);

		Platform.idleUntil("my rank is shown", () -> Platform.string(R.string.rankPositionFormat, Platform.string(R.string.rankYou), "1", 1)
				.equals(Platform.text(screen, R.id.rankText)));
		// first place wears the first badge, whatever the score
		NdLeaderBoardListItem mine = (NdLeaderBoardListItem) Platform.first(screen, true, view -> view instanceof NdLeaderBoardListItem);
		assertEquals(R.drawable.rankFirstBadge, shadowOf(mine.rankView.getBackground()).getCreatedFromResId());
	}

	@Test
	@Config(qualifiers = "land")
	public void unrankedUserIsToldSoOnTheBoard() {
		Platform.signIn();
		String board = score(80);
		Platform.signIn();

		LeaderboardFrame screen = openBoard(board);

		Platform.idleUntil("the board is listed", () -> Platform.first(screen, true, view -> view instanceof NdLeaderBoardListItem) != null);
		assertEquals(Platform.string(R.string.notRanked), Platform.text(screen, R.id.rankText));
	}

	@Test
	@Config(qualifiers = "land")
	public void achievementListOpensTheDetailWhichShares() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
		AchieveListView list = (AchieveListView) fromAccountTab(activity, R.id.copy_id, AchieveListView.class);
		Platform.idleUntil("the achievements are listed", () -> Platform.showsText(list, "Ten games"));

		Platform.clickRow(list, "Ten games");

		LeaderboardTableContent detail = Platform.shown(LeaderboardTableContent.class);
		assertTrue(Platform.showsText(detail, "Ten games") && Platform.showsText(detail, "Finish ten games"));

		// its share button: the share page with the text the server gives for it
		sendButton().performClick();
		SharePostPage share = Platform.shown(SharePostPage.class);
		Platform.idleUntil("the share text is in", () -> Platform.text(share, R.id.contentEdit)
				.startsWith("A small app served by the stand-in server."));
	}

	// ---- share ----

	@Test
	@Config(qualifiers = "land")
	public void boardsShareButtonPostsMyScoreToTheBoundAccount() {
		Platform.signIn();
		bindStandInPlatform();
		LeaderboardFrame board = openBoard(score(150));
		Platform.idleUntil("my rank is shown", () -> Platform.text(board, R.id.rankText).contains(Platform.string(R.string.rankYou)));

		board.findViewById(R.id.btnShare).performClick();

		SharePostPage share = Platform.shown(SharePostPage.class);
		assertEquals("My best score: 150", Platform.text(share, R.id.contentEdit));
		View send = sendButton();
		Platform.idleUntil("the bound account is selected", send::isEnabled);
		send.performClick();
		Platform.idleUntil("the post is sent", () -> Platform.string(R.string.shareSuccess).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	@Config(qualifiers = "land")
	public void shareNeedsABoundAccountAndText() {
		Platform.signIn();
		LeaderboardFrame board = openBoard(score(30));
		Platform.idleUntil("my rank is shown", () -> Platform.text(board, R.id.rankText).contains(Platform.string(R.string.rankYou)));
		board.findViewById(R.id.btnShare).performClick();
		SharePostPage share = Platform.shown(SharePostPage.class);

		// no bound account: the platform is offered for binding and nothing can be sent
		Platform.idleUntil("the platform to bind is offered", () -> Platform.showsText(share,
				Platform.string(R.string.platformNameFormat, "Stand-in platform")));
		assertFalse(sendButton().isEnabled());

		// once bound, back on the board and again to the share page: selected, but empty text is
		// refused
		bindStandInPlatform();
		back();
		Platform.idleUntil("the board is back", () -> Platform.shown() == board);
		board.findViewById(R.id.btnShare).performClick();
		SharePostPage again = Platform.shown(SharePostPage.class);
		View send = sendButton();
		Platform.idleUntil("the bound account is selected", send::isEnabled);
		((EditText) again.findViewById(R.id.contentEdit)).setText("   ");
		send.performClick();
		assertEquals(Platform.string(R.string.shareContentEmpty), ShadowToast.getTextOfLatestToast());
		assertTrue(send.isEnabled());
	}

	// ---- web pages ----

	@Test
	public void accountTabOpensTheAppCenterForThisApp() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);

		AppCenterWebContent page = (AppCenterWebContent) fromAccountTab(activity, R.id.bind_phone, AppCenterWebContent.class);

		String url = shadowOf(Platform.webView(page)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(ServerConfig.baseUrl) && url.endsWith(PlatformApi.getSessionId() + "&appID=" + Platform.APP_ID));
	}

	@Test
	public void appsTabDownloadThatFailsSaysSo() throws IOException {
		Platform.signIn();
		Platform.controlCenter(3, 4);
		WebView web = Platform.webView(Platform.shown(WebFrameContent.class));
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		String apk = URLEncoder.encode("http://127.0.0.1:" + closedPort + "/game.apk", "UTF-8");

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ConfigConstants.urlPrefix + "DownApp&name=Game&url=" + apk);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Platform.idleUntil("the failed download is told",
				() -> Platform.string(R.string.actionFailedHint).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void forgotLinkResetsThePasswordWithACodeSentToThePhone() {
		String name = Platform.signIn();
		SNSLoginActivity activity = Platform.loggedOutLogin(resultCode -> {
		});
		Platform.type(Platform.shown(AccountLoginView.class), R.id.accountInput, name);

		activity.findViewById(R.id.forgotLink).performClick();

		// the account comes along; a code is sent to the phone and entered
		RegisterPage verify = Platform.shown(RegisterPage.class);
		assertEquals(name, Platform.text(verify, R.id.register_account));
		String phone = "13911112222";
		Platform.type(verify, R.id.register_phone, phone);
		verify.findViewById(R.id.register_send_code).performClick();
		Platform.idleUntil("the code is sent", () -> Platform.string(R.string.code_sent).equals(ShadowToast.getTextOfLatestToast()));
		Platform.type(verify, R.id.register_code, StandIn.server().verifyCode(phone));
		verify.findViewById(R.id.register_submit).performClick();

		AccountPasswordPage reset = Platform.shown(AccountPasswordPage.class);
		Platform.type(reset, R.id.password_new, "renewed7");
		Platform.type(reset, R.id.password_confirm, "renewed7");
		reset.findViewById(R.id.password_submit).performClick();
		Platform.idleUntil("the password is set", () -> Platform.string(R.string.password_reset_success).equals(ShadowToast.getTextOfLatestToast()));

		// the new password logs in
		AccountLoginView login = Platform.shown(AccountLoginView.class);
		Platform.type(login, R.id.accountInput, name);
		Platform.type(login, R.id.passwordInput, "renewed7");
		activity.findViewById(R.id.loginButton).performClick();
		Platform.idleUntil("the login activity closes", activity::isFinishing);
		assertEquals(name, PlatformApi.getUserName());
	}

	// ---- settings: check for update ----

	@Test
	public void settingsUpdateCheckOffersANewerVersionForDownload() {
		Platform.signIn();
		StandIn.server().setLatestVersion("99999", 2);
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		Platform.shown(AccountPanel.class);

		activity.findViewById(R.id.aboutEntry).performClick();

		AppInfoView screen = Platform.shown(AppInfoView.class);
		Platform.idleUntil("the new version is shown", () -> Platform.showsText(screen, Platform.string(R.string.new_version_found)));
		assertTrue(Platform.showsText(screen, Platform.string(R.string.version_format, "99999")));
		View download = sendButton();
		assertTrue(download.isShown() && download.isEnabled());
		download.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(confirm);
		assertTrue(confirm.isShowing());
	}

	@Test
	public void updateAnswersNoneForcedAndNetworkError() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		Platform.shown(AccountPanel.class);

		// none: nothing offered, nothing to download
		activity.findViewById(R.id.aboutEntry).performClick();
		AppInfoView screen = Platform.shown(AppInfoView.class);
		Platform.idleUntil("the check is answered", () -> screen.findViewById(R.id.update_summary).isShown());
		assertFalse(Platform.showsText(screen, Platform.string(R.string.new_version_found)));
		assertFalse(sendButton().isEnabled());

		// forced (the game's check): only "update now", no cancel
		StandIn.server().setLatestVersion("99999", 1);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		CommPlatform.login(game, new ResponseHandler() {
			@Override
			public void onResult(int resultCode, Object data) {
			}
		});
		Platform.idleUntil("the forced update is offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Platform.string(R.string.forcedUpdateTitle), String.valueOf(shadowOf(forced).getTitle()));
		assertEquals(View.VISIBLE, forced.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

		// the server out of reach: the network error is shown
		back();
		Platform.shown(AccountPanel.class);
		ServerConfig.baseUrl = "http://127.0.0.1:9/";
		activity.findViewById(R.id.aboutEntry).performClick();
		Platform.idleUntil("the network error is shown",
				() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- helpers ----

	/** The game's score submit (CommPlatform.openPage) on a board of its own; the board's id. */
	private static String score(int score) {
		String board = "boards-" + (++boards);
		StandIn.Result submitted = new StandIn.Result();
		CommPlatform.openPage(board, score, Platform.context(), submitted);
		assertEquals(0, Platform.await(submitted));
		return board;
	}

	/** The account tab's leaderboard button, then the board in the list of boards. */
	private static LeaderboardFrame openBoard(String board) {
		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
		RankListFrame boards = (RankListFrame) fromAccountTab(activity, R.id.copy_name, RankListFrame.class);
		String name = "Leaderboard " + board;
		// the user scrolls down to it: boards are listed as they were scored on
		ListView list = (ListView) boards.findViewById(R.id.rankListView);
		Platform.idleUntil("the board is listed", () -> {
			list.setSelection(list.getCount() - 1);
			return Platform.showsText(boards, name);
		});
		Platform.clickRow(boards, name);
		return Platform.shown(LeaderboardFrame.class);
	}

	/** Clicks a button of the account screen (it does nothing until the user's info is in) until the screen opens. */
	private static NdFrameInnerContent fromAccountTab(SNSControlCenterActivity activity, int button, Class<?> screen) {
		Platform.shown(AccountInfoContent.class);
		Platform.idleUntil(screen.getSimpleName() + " opens", () -> {
			if (!screen.isInstance(Platform.shown())) {
				activity.findViewById(button).performClick();
			}
			return screen.isInstance(Platform.shown());
		});
		return Platform.shown();
	}

	/** Binds an account of the stand-in's third platform to the signed-in user, as its bind page does. */
	private static void bindStandInPlatform() {
		StandIn.Result bound = new StandIn.Result();
		// a third-party account of its own: one bound to another user is refused
		PlatformApi.requestByValuePair("1", "oauth_token=boards-" + (++boards), Platform.context(), bound);
		assertEquals(0, Platform.await(bound));
	}

	/** The title bar's right button of the current host. */
	private static View sendButton() {
		return NavigationManager.getCurrentActivity().findViewById(R.id.titleRightButton);
	}

	private static void back() {
		Platform.back(NavigationManager.getCurrentActivity());
	}





}
