package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evmemex.game.R;
import com.nd.commplatform.entry.LoginInput;
import com.nd.commplatform.entry.ParsedContent;
import com.nd.commplatform.entry.RangeConfig;
import com.nd.commplatform.request.AccountInfoContent;
import com.nd.commplatform.request.ActivityDescriptionContent;
import com.nd.commplatform.request.ActivityDetailContent;
import com.nd.commplatform.request.FriendListPage;
import com.nd.commplatform.request.FriendSearchContent;
import com.nd.commplatform.request.FriendSectionContent;
import com.nd.commplatform.request.MessagePanel;
import com.nd.commplatform.request.MessageRecordContent;
import com.nd.commplatform.request.PaymentManager;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ProfileEditView;
import com.nd.commplatform.request.ProfileView;
import com.nd.commplatform.request.ServerConfig;
import com.nd.commplatform.request.StandIn;
import com.nd.commplatform.request.SysMessageDetailPlainView;
import com.nd.commplatform.request.SysMessageDetailView;
import com.nd.commplatform.request.VerifyListPage;
import com.nd.commplatform.service.NdNewMessageNotification;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The messages tab past its conversation list: a chat, writing a new message, system messages and
 * their detail, the friends' activity feed, and the new-message badge from the message service.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

	@Test
	public void chatShowsAReceivedMessageAndSendsAReply() {
		String other = otherWritesToANewUser("are you there?");

		SNSControlCenterActivity activity = Platform.controlCenter(2, 3);
		MessageRecordContent chat = openChat(activity, other);
		Platform.idleUntil("the received message is shown", () -> Platform.showsText(chat, "are you there?"));
		assertEquals(other, Platform.text(chat, R.id.fb));

		((EditText) chat.findViewById(R.id.eS)).setText("yes, here");
		chat.findViewById(R.id.gg).performClick();
		Platform.idleUntil("the reply is shown", () -> Platform.showsText(chat, "yes, here"));
		assertEquals("", Platform.text(chat, R.id.eS));
	}

	@Test
	public void chatSendsNoBlankMessageAndShowsASendError() {
		String other = otherWritesToANewUser("hello");
		SNSControlCenterActivity activity = Platform.controlCenter(2, 3);
		MessageRecordContent chat = openChat(activity, other);
		EditText input = (EditText) chat.findViewById(R.id.eS);

		input.setText("  ");
		chat.findViewById(R.id.gg).performClick();
		assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
		assertTrue("nothing is in flight", chat.findViewById(R.id.gg).isEnabled());

		// the server cannot be reached
		ServerConfig.baseUrl = "http://127.0.0.1:1/";
		input.setText("anyone?");
		chat.findViewById(R.id.gg).performClick();
		Platform.idleUntil("the failure is shown", () -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(chat.findViewById(R.id.gg).isEnabled());
	}

	@Test
	public void newMessageGoesToAFriendPickedFromTheList() {
		String friend = Platform.signIn();
		String friendUin = PlatformApi.getUin();
		String later = Platform.signIn();
		String laterUin = PlatformApi.getUin();
		Platform.signIn();
		Platform.befriend(friendUin, "");
		SNSControlCenterActivity activity = Platform.controlCenter(2, 3);
		MessagePanel panel = Platform.shown(MessagePanel.class);

		panel.findViewById(R.id.cancelButton).performClick();
		ProfileEditView write = Platform.shown(ProfileEditView.class);
		activity.findViewById(R.id.titleRightButton).performClick();
		assertEquals("no recipient yet", "用户不存在", ShadowToast.getTextOfLatestToast());

		write.findViewById(R.id.iconButton).performClick();
		FriendSectionContent friends = Platform.shown(FriendSectionContent.class);
		Platform.idleUntil("the friend is listed", () -> Platform.showsText(friends, friend));
		// a friend added while the list is open joins it
		Platform.befriend(laterUin, "");
		Platform.idleUntil("the new friend is listed", () -> Platform.showsText(friends, later));
		Platform.clickRow(friends, friend);
		Platform.idleUntil("the friend is the recipient",
				() -> Platform.shown() == write && friend.equals(Platform.text(write, R.id.nicknameField)));
		activity.findViewById(R.id.titleRightButton).performClick();
		assertEquals("no text yet", "内容不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) write.findViewById(R.id.contentInput)).setText("lunch at noon?");
		activity.findViewById(R.id.titleRightButton).performClick();
		Platform.idleUntil("the messages tab is back", () -> Platform.shown() == panel);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		panel.findViewById(R.id.submitButton).performClick();
		Platform.idleUntil("the new conversation is listed", () -> Platform.showsText(panel, "lunch at noon?"));
	}

	@Test
	public void systemMessagesOpenTheirDetail() {
		String me = Platform.signIn();
		String meUin = PlatformApi.getUin();
		String other = Platform.signIn();
		Platform.befriend(meUin, "");
		removeFriend(meUin);
		signInAs(me);
		SNSControlCenterActivity activity = Platform.controlCenter(2, 3);
		MessagePanel panel = Platform.shown(MessagePanel.class);

		((RadioButton) panel.findViewById(R.id.remoteRadio)).performClick();
		String added = other + " added you as a friend.";
		String removed = other + " removed you from the friend list.";
		Platform.idleUntil("the system messages are listed",
				() -> Platform.showsText(panel, added) && Platform.showsText(panel, removed));

		Platform.clickRow(panel, added);
		SysMessageDetailView detail = Platform.shown(SysMessageDetailView.class);
		assertEquals(added, Platform.text(detail, R.id.messageTitle));
		ViewGroup buttons = (ViewGroup) detail.findViewById(R.id.messageButtons);
		assertEquals(1, buttons.getChildCount());
		assertEquals("查看" + other, ((TextView) buttons.getChildAt(0)).getText().toString());

		Platform.back(activity);
		Platform.idleUntil("the list is back", () -> Platform.shown() == panel);
		Platform.clickRow(panel, removed);
		SysMessageDetailPlainView plain = Platform.shown(SysMessageDetailPlainView.class);
		assertEquals(removed, Platform.text(plain, R.id.messageTitle));
	}

	@Test
	public void friendsActivitiesOpenTheirDetail() {
		String me = Platform.signIn();
		String meUin = PlatformApi.getUin();
		String other = Platform.signIn();
		String otherUin = PlatformApi.getUin();
		Platform.befriend(meUin, "");
		submitScore(4321);
		signInAs(me);
		Platform.befriend(otherUin, "");

		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
		Platform.shown(AccountInfoContent.class);
		activity.findViewById(R.id.settings).performClick();
		FriendListPage feed = Platform.shown(FriendListPage.class);
		ListView list = (ListView) feed.getChildAt(0);
		// newest first: the score, then the added friend (their text is drawn, not a TextView)
		Platform.idleUntil("the activities are listed", () -> list.getChildCount() >= 2 && Platform.showsText(list.getChildAt(1), other));

		clickable(list.getChildAt(0)).performClick();
		ActivityDescriptionContent description = Platform.shown(ActivityDescriptionContent.class);
		assertTrue(Platform.showsText(description, other) && Platform.showsText(description, "scored 4321 on Leaderboard 265."));

		Platform.back(activity);
		Platform.idleUntil("the feed is back", () -> Platform.shown() == feed);
		clickable(list.getChildAt(1)).performClick();
		ActivityDetailContent detail = Platform.shown(ActivityDetailContent.class);
		assertTrue(Platform.showsText(detail, "added " + me + " as a friend.") && Platform.showsText(detail, "查看" + me));
	}

	@Test
	public void aFriendsActivitiesOpenFromTheirProfile() {
		String other = Platform.signIn();
		String otherUin = PlatformApi.getUin();
		submitScore(99);
		Platform.signIn();
		Platform.befriend(otherUin, "");
		SNSControlCenterActivity activity = Platform.controlCenter(1, 2);
		FriendSearchContent friends = Platform.shown(FriendSearchContent.class);
		Platform.idleUntil("the friend is listed", () -> Platform.showsText(friends, other));

		Platform.clickRow(friends, other);
		Platform.shown(ProfileView.class);
		activity.findViewById(R.id.profileShareButton).performClick();
		VerifyListPage feed = Platform.shown(VerifyListPage.class);
		ListView list = (ListView) feed.getChildAt(0);
		Platform.idleUntil("the friend's activity is listed", () -> list.getChildCount() == 1 && Platform.showsText(list.getChildAt(0), other));

		clickable(list.getChildAt(0)).performClick();
		ActivityDescriptionContent description = Platform.shown(ActivityDescriptionContent.class);
		assertTrue(Platform.showsText(description, "scored 99 on Leaderboard 265."));
	}

	@Test
	public void badgeCountsUnreadMessagesAndClearsOnTheMessagesTab() {
		String other = otherWritesToANewUser("ping");
		// a system message too: the other account adds this one
		String meUin = PlatformApi.getUin();
		String me = PlatformApi.getUserName();
		signInAs(other);
		Platform.befriend(meUin, "");
		signInAs(me);

		ServiceController<NdNewMessageNotification> service = startMessageService();
		try {
			SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
			TextView badge = (TextView) activity.findViewById(R.id.tab2Badge);
			assertEquals(View.VISIBLE, badge.getVisibility());
			assertEquals("message + system message", "2", badge.getText().toString());

			activity.findViewById(R.id.tab2Layout).performClick();
			MessagePanel panel = Platform.shown(MessagePanel.class);
			assertTrue(((RadioButton) panel.findViewById(R.id.localRadio)).isChecked());
			assertEquals("the message count is cleared", "1", badge.getText().toString());

			((RadioButton) panel.findViewById(R.id.remoteRadio)).performClick();
			assertEquals(View.INVISIBLE, badge.getVisibility());
		} finally {
			service.destroy();
		}
		assertNull("stopped at logout, the service leaves no counts for the next user", NdNewMessageNotification.getLastMessageCounts());
	}

	@Test
	public void messagesTabOpensOnSystemMessagesWhenOnlyTheyAreUnread() {
		String me = Platform.signIn();
		String meUin = PlatformApi.getUin();
		Platform.signIn();
		Platform.befriend(meUin, "");
		signInAs(me);

		ServiceController<NdNewMessageNotification> service = startMessageService();
		try {
			SNSControlCenterActivity activity = Platform.controlCenter(2, 3);
			MessagePanel panel = Platform.shown(MessagePanel.class);

			assertTrue(((RadioButton) panel.findViewById(R.id.remoteRadio)).isChecked());
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.tab2Badge).getVisibility());
		} finally {
			service.destroy();
		}
	}

	/** A new user, then another that writes to it; signed in again as the first. Returns the writer's name. */
	private static String otherWritesToANewUser(String text) {
		String me = Platform.signIn();
		String meUin = PlatformApi.getUin();
		String other = Platform.signIn();
		ParsedContent message = new ParsedContent();
		message.setText(text);
		StandIn.Result sent = new StandIn.Result();
		PlatformApi.requestByMode(meUin, message, Platform.context(), sent);
		assertEquals(0, Platform.await(sent));
		signInAs(me);
		return other;
	}

	/** Logs in with an account registered before, as the login screen does with a typed password. */
	private static void signInAs(String name) {
		LoginInput input = new LoginInput();
		input.setUsername(name);
		input.setPassword(Platform.PASSWORD);
		StandIn.Result login = new StandIn.Result();
		PlatformApi.loginWithInfo(input, Platform.context(), login, null);
		assertEquals("login", 0, Platform.await(login));
	}

	/** The signed-in user's best score on board 265, an activity its friends see. */
	private static void submitScore(int value) {
		RangeConfig score = new RangeConfig();
		score.setName("265");
		score.setMinValue(value);
		score.setMaxValue(value);
		StandIn.Result submit = new StandIn.Result();
		PlatformApi.requestByListOnly(Collections.singletonList(score), Platform.context(), submit);
		assertEquals(0, Platform.await(submit));
	}


	private static void removeFriend(String uin) {
		StandIn.Result remove = new StandIn.Result();
		PlatformApi.requestByStatus(uin, Platform.context(), remove);
		assertEquals(0, Platform.await(remove));
	}

	/** The message service as PaymentManager starts it, after its first poll. */
	private static ServiceController<NdNewMessageNotification> startMessageService() {
		PaymentManager.getInstance().startMessageService();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NdNewMessageNotification.class.getName(), started.getComponent().getClassName());
		ServiceController<NdNewMessageNotification> service = Robolectric.buildService(NdNewMessageNotification.class, started)
				.create();
		Platform.idleUntil("the service has polled", () -> NdNewMessageNotification.getLastMessageCounts() != null);
		return service;
	}

	private static MessageRecordContent openChat(SNSControlCenterActivity activity, String other) {
		MessagePanel panel = Platform.shown(MessagePanel.class);
		Platform.idleUntil("the conversation is listed", () -> Platform.showsText(panel, other));
		Platform.clickRow(panel, other);
		return Platform.shown(MessageRecordContent.class);
	}

	/** The view that takes the clicks: root or the first one under it. */
	private static View clickable(View root) {
		View found = Platform.first(root, false, View::hasOnClickListeners);
		return found == null ? root : found;
	}

}
