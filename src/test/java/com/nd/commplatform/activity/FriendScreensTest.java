package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evmemex.game.R;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.LoginInput;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.request.AccountInfoContent;
import com.nd.commplatform.request.AddFriendPanel;
import com.nd.commplatform.request.CategoryMenu;
import com.nd.commplatform.request.FriendAppList;
import com.nd.commplatform.request.FriendList;
import com.nd.commplatform.request.FriendListCache;
import com.nd.commplatform.request.FriendSearchContent;
import com.nd.commplatform.request.InviteFriendContent;
import com.nd.commplatform.request.InviteFriendListView;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ProfileContent;
import com.nd.commplatform.request.ProfileInfoContent;
import com.nd.commplatform.request.ProfileView;
import com.nd.commplatform.request.RemarkPanel;
import com.nd.commplatform.request.StandIn;
import com.nd.commplatform.request.StrangerConditionList;
import com.nd.commplatform.request.StrangerList;
import com.nd.commplatform.request.StrangerListFrame;
import com.nd.commplatform.request.StrangerSearchPage;
import com.nd.commplatform.request.UserInfoContent;
import com.nd.commplatform.request.UserInfoPage;

import java.time.Year;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The friend screens: the friend list, strangers and their search, adding, removing, inviting, a user's info. */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {

	private SNSControlCenterActivity activity;

	@Test
	public void friendListIsSortedIntoLetterSectionsAndFilteredBySearch() {
		String birchUin = newUser();
		editProfile("Birch", 0);
		String amberUin = newUser();
		editProfile("Amber", 0);
		signInWithFriends();
		Platform.befriend(birchUin, "");
		Platform.befriend(amberUin, "");

		FriendSearchContent screen = friendsTab();
		until("both friends are listed", screen, () -> Platform.showsText(screen, "Amber") && Platform.showsText(screen, "Birch"));
		SectionIndexer sections = (SectionIndexer) list(screen).getAdapter();
		assertEquals(Arrays.asList("A", "B"), Arrays.asList(sections.getSections()));

		((EditText) screen.findViewById(R.id.searchInput)).setText("bir");
		Platform.idleUntil("only the match is listed", () -> !Platform.showsText(screen, "Amber") && Platform.showsText(screen, "Birch"));
	}

	@Test
	public void strangerListShowsOtherUsersButNotFriends() {
		String friendUin = newUser();
		String friend = PlatformApi.getUserName();
		newUser();
		String stranger = PlatformApi.getUserName();
		String me = signInWithFriends();
		Platform.befriend(friendUin, "");

		friendsTab();
		titleButton();
		Platform.shown(CategoryMenu.class);
		activity.findViewById(R.id.strangerListItem).performClick();
		StrangerList screen = Platform.shown(StrangerList.class);

		scrollToRow(list(screen), stranger);
		assertFalse(Platform.showsText(screen, me));
		assertFalse(Platform.showsText(screen, friend));
	}

	@Test
	public void playersOfTheGameAreListedFromTheAccountTab() {
		newUser();
		String player = PlatformApi.getUserName();
		signInWithFriends();

		activity = Platform.controlCenter(0, 1);
		Platform.shown(AccountInfoContent.class);
		visible(R.id.feedback, R.id.settings_row).performClick();
		StrangerListFrame screen = Platform.shown(StrangerListFrame.class);

		scrollToRow(list(screen), player);
	}

	@Test
	public void aUserFoundBySearchIsAddedAsFriendAndHisAppsListed() {
		String otherUin = newUser();
		String other = PlatformApi.getUserName();
		signInWithFriends();

		clickFound(other);

		Platform.shown(UserInfoPage.class);
		Platform.idleUntil("the user's info is in", () -> other.equals(title()));
		titleButton();
		Platform.shown(AddFriendPanel.class);
		titleButton();

		Platform.shown(ProfileView.class);
		assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
		Platform.idleUntil("the friend is in the friend list", () -> PlatformApi.isCached(otherUin));
		Platform.idleUntil("the friend's profile is shown", () -> other.equals(title()));

		// his apps
		activity.findViewById(R.id.profileNameRow).performClick();
		FriendAppList apps = Platform.shown(FriendAppList.class);
		scrollToRow(list(apps), "Stand-in app");
	}

	@Test
	public void conditionSearchFindsStrangersInTheAgeRange() {
		newUser();
		String old = PlatformApi.getUserName();
		editProfile(old, Year.now().getValue() - 40);
		newUser();
		String young = PlatformApi.getUserName();
		editProfile(young, Year.now().getValue() - 25);
		signInWithFriends();

		ProfileInfoContent form = openConditionSearch();
		form.findViewById(R.id.age).performClick();
		pick("20");
		pick("30");
		assertEquals("20-30", Platform.text(form, R.id.age));
		titleButton();
		StrangerConditionList screen = Platform.shown(StrangerConditionList.class);

		scrollToRow(list(screen), young);
		assertFalse(Platform.showsText(screen, old));
	}

	@Test
	public void aFriendIsRenamedAndRemovedFromHisProfile() {
		String friendUin = newUser();
		String friend = PlatformApi.getUserName();
		RemarkPanel remark = remarkOfNewFriend(friendUin, friend);
		((EditText) remark.findViewById(R.id.input)).setText("Cousin");
		titleButton();
		until("the remark is saved", remark, () -> Platform.shown() instanceof ProfileView);
		assertEquals("备注已保存", ShadowToast.getTextOfLatestToast());
		FriendSearchContent renamed = friendsTab();
		until("the friends tab lists the new name", renamed, () -> Platform.showsText(renamed, "Cousin"));

		rowShowing(renamed, "Cousin").performClick();
		Platform.idleUntil("the profile is shown again", () -> Platform.shown() instanceof ProfileView);
		activity.findViewById(R.id.profileDeleteButton).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FriendSearchContent after = Platform.shown(FriendSearchContent.class);
		until("the friend is gone from the list", after, () -> !Platform.showsText(after, "Cousin") && !PlatformApi.isCached(friendUin));
	}

	@Test
	public void friendsChosenFromTheInviteListGetTheInvitation() {
		String friendUin = newUser();
		String friend = PlatformApi.getUserName();
		signInWithFriends();
		Platform.befriend(friendUin, "");

		activity = Platform.controlCenter(0, 1);
		Platform.shown(AccountInfoContent.class);
		visible(R.id.related_feedback, R.id.account_row).performClick();
		InviteFriendListView invite = Platform.shown(InviteFriendListView.class);
		scrollToRow(list(invite), friend).performClick();
		titleButton();
		InviteFriendContent note = Platform.shown(InviteFriendContent.class);
		((EditText) note.findViewById(R.id.inviteInput)).setText("come and play");
		titleButton();

		Platform.idleUntil("the invitation is sent", () -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aStrangersInfoLeadsToHisDetails() {
		newUser();
		String other = PlatformApi.getUserName();
		signInWithFriends();

		clickFound(other);
		UserInfoPage info = Platform.shown(UserInfoPage.class);
		Platform.idleUntil("the user's info is in", () -> other.equals(title()));

		info.findViewById(R.id.profileTip).performClick();
		UserInfoContent details = Platform.shown(UserInfoContent.class);
		Platform.idleUntil("the details are in", () -> other.equals(Platform.text(details, R.id.userNickname)));

		// back on his info page, which keeps the user it was opened for
		back();
		Platform.idleUntil("his info is shown again", () -> Platform.shown() == info && other.equals(title()));
	}

	// ---- the rules the screens check ----

	@Test
	public void agePickersKeepTheRangeInOrder() {
		signInWithFriends();
		ProfileInfoContent form = openConditionSearch();

		form.findViewById(R.id.age).performClick();
		CharSequence[] lower = items();
		assertEquals(70, lower.length);
		assertEquals("12", lower[0]);
		assertEquals("80", lower[68]);
		assertEquals("不限", lower[69]);
		pick("30");
		CharSequence[] upper = items();
		assertEquals("30", upper[0]);
		assertEquals(80 - 30 + 2, upper.length);
		pick("35");
		assertEquals("30-35", Platform.text(form, R.id.age));

		// a lower bound above the upper one drops the upper one
		form.findViewById(R.id.age).performClick();
		pick("40");
		assertEquals("40-年龄不限", Platform.text(form, R.id.age));
		ShadowDialog.getLatestDialog().dismiss();

		// no lower bound
		form.findViewById(R.id.age).performClick();
		pick("不限");
		assertEquals("年龄不限", Platform.text(form, R.id.age));
	}

	@Test
	public void aBlankSearchIsRefused() {
		signInWithFriends();
		StrangerSearchPage search = openSearch();
		EditText input = (EditText) search.findViewById(R.id.searchInput);

		input.setText("   ");
		titleButton();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertNull(list(search).getAdapter());
	}

	@Test
	public void yourselfAndYourFriendsAreNotOfferedToBeAdded() {
		String meUin = newUser();
		String me = PlatformApi.getUserName();
		String friendUin = newUser();
		String friend = PlatformApi.getUserName();
		Platform.befriend(meUin, "");
		signInAs(me);
		Platform.befriend(friendUin, "");

		clickFound(friend);
		// a friend opens his profile, not the page that adds him
		Platform.shown(ProfileView.class);

		// his friends include me: I open my own profile
		activity.findViewById(R.id.profileReportButton).performClick();
		FriendList hisFriends = Platform.shown(FriendList.class);
		scrollToRow(list(hisFriends), me).performClick();
		Platform.shown(ProfileContent.class);
	}

	@Test
	public void aRemarkForSomeoneNoLongerAFriendShowsTheErrorCode() {
		String friendUin = newUser();
		String friend = PlatformApi.getUserName();
		RemarkPanel remark = remarkOfNewFriend(friendUin, friend);

		// removed meanwhile (from another device)
		StandIn.Result removed = new StandIn.Result();
		PlatformApi.requestByStatus(friendUin, Platform.context(), removed);
		assertEquals(0, Platform.await(removed));
		((EditText) remark.findViewById(R.id.input)).setText("Cousin");
		titleButton();

		Platform.idleUntil("the error is shown", () -> "操作失败（错误码：-1）".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Platform.shown() == remark);
	}

	// ---- helpers ----

	/** A new user registered and signed in, once the login's own friend-list load is done; his uin. */
	private static String newUser() {
		signInWithFriends();
		return PlatformApi.getUin();
	}

	/** A new user signed in, once the login's own friend-list load is done; his name. */
	private static String signInWithFriends() {
		String name = Platform.signIn();
		Platform.idleUntil("the friend list is loaded", () -> FriendListCache.getInstance().isLoaded());
		return name;
	}

	/** Signs in again with an account registered before, as the login screen does it. */
	private static void signInAs(String name) {
		CommPlatform.exit(Platform.context());
		Platform.init();
		StandIn.Result session = new StandIn.Result();
		PlatformApi.requestInitData(Platform.context(), session);
		assertEquals(0, Platform.await(session));
		LoginInput input = new LoginInput();
		input.setUsername(name);
		input.setPassword(Platform.PASSWORD);
		input.setRememberMe(true);
		StandIn.Result login = new StandIn.Result();
		PlatformApi.loginWithInfo(input, Platform.context(), login, null);
		assertEquals(0, Platform.await(login));
		Platform.idleUntil("the friend list is loaded", () -> FriendListCache.getInstance().isLoaded());
	}


	/** The signed-in user's nickname and year of birth (0: none), as the profile editor saves them. */
	private static void editProfile(String nickname, int bornYear) {
		NdUserInfo info = new NdUserInfo();
		info.setNickname(nickname);
		info.setAvatar(bornYear == 0 ? "" : String.valueOf(bornYear));
		StandIn.Result saved = new StandIn.Result();
		PlatformApi.requestUpdateUserInfo(info, Platform.context(), saved);
		assertEquals(0, Platform.await(saved));
	}

	private FriendSearchContent friendsTab() {
		activity = Platform.controlCenter(1, 2);
		return Platform.shown(FriendSearchContent.class);
	}

	private StrangerSearchPage openSearch() {
		return fromSearchMenu(R.id.firstSearchItem, StrangerSearchPage.class);
	}

	/** The stranger search for this name, and a click on the user it lists. */
	private void clickFound(String name) {
		StrangerSearchPage search = openSearch();
		((EditText) search.findViewById(R.id.searchInput)).setText(name);
		titleButton();
		scrollToRow(list(search), name).performClick();
	}

	private ProfileInfoContent openConditionSearch() {
		return fromSearchMenu(R.id.conditionSearchItem, ProfileInfoContent.class);
	}

	/** The friends tab's search menu (its title button), and the screen one of its items opens. */
	private <T> T fromSearchMenu(int item, Class<T> screen) {
		friendsTab();
		titleButton();
		Platform.shown(CategoryMenu.class);
		activity.findViewById(item).performClick();
		return Platform.shown(screen);
	}

	private void titleButton() {
		View button = activity.findViewById(R.id.titleRightButton);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
	}

	private String title() {
		return String.valueOf(((TextView) activity.findViewById(R.id.titleText)).getText());
	}

	private void back() {
		activity.findViewById(R.id.titleLeftButton).performClick();
	}

	private View visible(int... ids) {
		for (int id : ids) {
			View view = activity.findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		throw new AssertionError("none of the views is shown");
	}

	private static CharSequence[] items() {
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems();
	}

	/** Picks the entry with this text in the dialog shown last. */
	private static void pick(String entry) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		int index = Arrays.asList(shadowOf(dialog).getItems()).indexOf(entry);
		assertTrue(entry + " is offered", index >= 0);
		shadowOf(dialog).clickOnItem(index);
		Platform.idleUntil("the pick is taken", () -> true);
	}

	static String dump(View root) {
		StringBuilder sb = new StringBuilder();
		if (root instanceof TextView) {
			sb.append('[').append(((TextView) root).getText()).append(root.isShown() ? "" : "(hidden)").append(']');
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				sb.append(dump(((ViewGroup) root).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	private static void until(String what, View root, java.util.function.BooleanSupplier c) {
		try {
			Platform.idleUntil(what, c);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; shown: " + Platform.shown() + " " + dump(root.getRootView()), e);
		}
	}

	/** The user befriends him, opens his profile from the friends tab and its remark panel. */
	private RemarkPanel remarkOfNewFriend(String friendUin, String friend) {
		signInWithFriends();
		Platform.befriend(friendUin, "");
		scrollToRow(list(friendsTab()), friend).performClick();
		Platform.shown(ProfileView.class);
		activity.findViewById(R.id.profileCardRow).performClick();
		return Platform.shown(RemarkPanel.class);
	}

	private static ListView list(View root) {
		return (ListView) Platform.first(root, false, view -> view instanceof ListView);
	}

	/** Scrolls the list down, loading its pages, until a row shows the text; that row. */
	private static View scrollToRow(ListView list, String text) {
		View[] row = new View[1];
		until("a row shows " + text, list, () -> {
			row[0] = rowShowing(list, text);
			if (row[0] == null && list.getCount() > 0) {
				list.setSelection(list.getCount() - 1);
			}
			return row[0] != null;
		});
		return row[0];
	}

	/** The clickable row holding a shown TextView with the text, or null. */
	private static View rowShowing(View root, String text) {
		View view = root.isShown() ? Platform.first(root, true, Platform.hasText(text)) : null;
		if (view == null) {
			return null;
		}
		while (!view.hasOnClickListeners()) {
			ViewParent parent = view.getParent();
			if (!(parent instanceof View)) {
				return null;
			}
			view = (View) parent;
		}
		return view;
	}
}
