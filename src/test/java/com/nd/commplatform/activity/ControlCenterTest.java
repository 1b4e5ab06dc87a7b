package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evmemex.game.R;
import com.nd.commplatform.entry.ParsedContent;
import com.nd.commplatform.request.AccountInfoContent;
import com.nd.commplatform.request.AccountPanel;
import com.nd.commplatform.request.FriendSearchContent;
import com.nd.commplatform.request.MessagePanel;
import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ProfileEditor;
import com.nd.commplatform.request.ServerConfig;
import com.nd.commplatform.request.StandIn;
import com.nd.commplatform.request.WebFrameContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The control center on each of its five tabs, and the navigation rules its screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {

	@Test
	public void accountTabShowsTheUserFromTheServer() {
		String name = Platform.signIn();
		StandIn.Result mood = new StandIn.Result();
		PlatformApi.requestByNameOrEmpty("a quiet mood", Platform.context(), mood);
		assertEquals(0, Platform.await(mood));

		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
		AccountInfoContent screen = Platform.shown(AccountInfoContent.class);

		assertEquals(name, Platform.text(screen, R.id.title_text));
		Platform.idleUntil("the user's info is shown", () -> "a quiet mood".equals(Platform.text(screen, R.id.nickname)));
		assertEquals(View.VISIBLE, activity.contentView.getTabBar().getVisibility());
	}

	@Test
	public void friendsTabListsTheFriends() {
		String friend = Platform.signIn();
		String friendUin = PlatformApi.getUin();
		Platform.signIn();
		Platform.befriend(friendUin, "");

		Platform.controlCenter(1, 2);
		FriendSearchContent screen = Platform.shown(FriendSearchContent.class);

		Platform.idleUntil("the friend is listed", () -> Platform.showsText(screen, friend));
	}

	@Test
	public void messagesTabListsTheConversations() {
		String other = Platform.signIn();
		String otherUin = PlatformApi.getUin();
		Platform.signIn();
		ParsedContent message = new ParsedContent();
		message.setText("hello there");
		StandIn.Result sent = new StandIn.Result();
		PlatformApi.requestByMode(otherUin, message, Platform.context(), sent);
		assertEquals(0, Platform.await(sent));

		Platform.controlCenter(2, 3);
		MessagePanel screen = Platform.shown(MessagePanel.class);

		Platform.idleUntil("the conversation is listed",
				() -> Platform.showsText(screen, other) && Platform.showsText(screen, "hello there"));
	}

	@Test
	public void appsTabLoadsTheAppCenterPageForTheUser() {
		Platform.signIn();
		// the register screen's account, whose login keeps its nickname
		String name = "apps" + System.nanoTime();
		StandIn.Result register = new StandIn.Result();
		PlatformApi.requestByIndexPair(name, Platform.PASSWORD, Platform.context(), register);
		assertEquals(0, Platform.await(register));

		Platform.controlCenter(3, 4);
		WebFrameContent screen = Platform.shown(WebFrameContent.class);

		String url = shadowOf(Platform.webView(screen)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(ServerConfig.baseUrl) && url.contains("uid=" + PlatformApi.getUin() + "&un=" + name + "&"));
	}

	@Test
	public void settingsTabOpensTheProfileFromTheServer() {
		String name = Platform.signIn();

		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		AccountPanel screen = Platform.shown(AccountPanel.class);
		assertEquals(PlatformApi.getSdkVersion(), Platform.text(screen, R.id.statusText));

		activity.findViewById(R.id.accountEntry).performClick();
		ProfileEditor profile = Platform.shown(ProfileEditor.class);
		Platform.idleUntil("the profile is filled", () -> name.equals(Platform.text(profile, R.id.nicknameEdit)));
	}

	@Test
	public void backReturnsToTheTabRootAndThenCloses() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
		AccountInfoContent root = Platform.shown(AccountInfoContent.class);
		openAppPage(activity);
		assertEquals(View.GONE, activity.contentView.getTabBar().getVisibility());

		Platform.back(activity);
		Platform.idleUntil("the tab root is back", () -> Platform.shown() == root);
		assertEquals(View.VISIBLE, activity.contentView.getTabBar().getVisibility());

		Platform.back(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachTabKeepsItsOwnStack() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
		Platform.shown(AccountInfoContent.class);
		WebFrameContent pushed = openAppPage(activity);

		NavigationManager.showView(1);
		Platform.shown(FriendSearchContent.class);
		NavigationManager.showView(0);
		Platform.idleUntil("tab 0's top page is back", () -> Platform.shown() == pushed);

		// popping tab 0 from tab 1 pops tab 0's stack, not tab 1's
		NavigationManager.showView(1);
		FriendSearchContent friends = Platform.shown(FriendSearchContent.class);
		NavigationManager.switchToView(0);
		NavigationManager.showView(0);
		Platform.shown(AccountInfoContent.class);
		NavigationManager.showView(1);
		Platform.idleUntil("tab 1 still shows its page", () -> Platform.shown() == friends);
	}

	@Test
	public void argumentsReachTheNextScreen() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
		Platform.shown(AccountInfoContent.class);

		// the app icon hands the app id to the app page (FrameState 3010)
		WebFrameContent page = openAppPage(activity);

		String url = shadowOf(Platform.webView(page)).getLastLoadedUrl();
		assertTrue(url, url.contains("?id=" + Platform.APP_ID + "&"));
	}

	/** Clicks the account screen's app icon (once its user info is in) and returns the app page it opens. */
	private static WebFrameContent openAppPage(SNSControlCenterActivity activity) {
		Platform.shown(AccountInfoContent.class);
		// the icon does nothing until the user's info is in
		Platform.idleUntil("the app page opens", () -> {
			if (!(Platform.shown() instanceof WebFrameContent)) {
				activity.findViewById(R.id.item_icon).performClick();
			}
			return Platform.shown() instanceof WebFrameContent;
		});
		return (WebFrameContent) Platform.shown();
	}


}
