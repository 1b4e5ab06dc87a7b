package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.evmemex.game.R;
import com.nd.commplatform.request.AccountInfoContent;
import com.nd.commplatform.request.AccountPanel;
import com.nd.commplatform.request.FriendClickHandler;
import com.nd.commplatform.request.NicknameEditContent;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ProfileContent;
import com.nd.commplatform.request.ProfileEditor;
import com.nd.commplatform.request.StandIn;
import com.nd.commplatform.request.UserDataCache;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My info on the account tab, the profile editor of the settings tab and its portrait upload. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

	@Test
	public void moodIsEditedFromTheAccountTab() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
		AccountInfoContent info = Platform.shown(AccountInfoContent.class);
		Platform.idleUntil("my info is loaded", () -> UserDataCache.getInstance().getUserInfo() != null);

		activity.findViewById(R.id.tip).performClick();
		NicknameEditContent editor = Platform.shown(NicknameEditContent.class);
		type(editor, R.id.inputEdit, "0123456789012345678901234567890123456789");
		assertEquals("a mood takes 30 characters at most", 30, Platform.text(editor, R.id.inputEdit).length());
		type(editor, R.id.inputEdit, "out fishing");
		activity.findViewById(R.id.titleRightButton).performClick();

		Platform.idleUntil("the account tab is back", () -> Platform.shown() == info);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Platform.idleUntil("the new mood is shown", () -> "out fishing".equals(Platform.text(info, R.id.nickname)));
	}

	@Test
	public void myNameInAListOpensMyProfile() {
		String name = Platform.signIn();
		StandIn.Result mood = new StandIn.Result();
		PlatformApi.requestByNameOrEmpty("a quiet mood", Platform.context(), mood);
		assertEquals(0, Platform.await(mood));
		SNSControlCenterActivity activity = Platform.controlCenter(0, 1);
		AccountInfoContent info = Platform.shown(AccountInfoContent.class);
		Platform.idleUntil("my info is loaded", () -> "a quiet mood".equals(Platform.text(info, R.id.nickname)));

		// what every user list does when a row is clicked; my own row opens my profile
		FriendClickHandler.onFriendClick(PlatformApi.getUin());
		ProfileContent profile = Platform.shown(ProfileContent.class);
		assertEquals(name, Platform.text(activity.getWindow().getDecorView(), R.id.titleText));
		assertEquals("a quiet mood", Platform.text(profile, R.id.profileName));

		profile.findViewById(R.id.profileClickArea).performClick();
		NicknameEditContent editor = Platform.shown(NicknameEditContent.class);
		assertEquals("a quiet mood", Platform.text(editor, R.id.inputEdit));
	}

	@Test
	public void profileEditorSavesWhatTheUserPicks() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		ProfileEditor editor = openEditor(activity);

		type(editor, R.id.nicknameEdit, "Lin");
		type(editor, R.id.accountEdit, "Lin Bo");
		editor.findViewById(R.id.genderText).performClick();
		pick("女");
		editor.findViewById(R.id.birthdayText).performClick();
		pick("1996");
		pick("02");
		pick("29");
		editor.findViewById(R.id.regionText).performClick();
		pick("浙江");
		pick("杭州");
		assertEquals("1996-02-29", Platform.text(editor, R.id.birthdayText));
		assertEquals("浙江杭州", Platform.text(editor, R.id.regionText));
		activity.findViewById(R.id.titleRightButton).performClick();

		Platform.shown(AccountPanel.class);
		assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
		// read back from the server
		UserDataCache.getInstance().reset();
		ProfileEditor again = openEditor(activity);
		Platform.idleUntil("the saved profile is filled", () -> "Lin".equals(Platform.text(again, R.id.nicknameEdit)));
		assertEquals("Lin Bo", Platform.text(again, R.id.accountEdit));
		assertEquals("女", Platform.text(again, R.id.genderText));
		assertEquals("1996-02-29", Platform.text(again, R.id.birthdayText));
		assertEquals("浙江杭州", Platform.text(again, R.id.regionText));
	}

	@Test
	public void portraitFromTheGalleryIsShownAndUploaded() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		ProfileEditor editor = openEditor(activity);
		String before = UserDataCache.getInstance().getUserInfo().getBirthday();

		editor.findViewById(R.id.avatarContainer).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		chooser.findViewById(R.id.actionSecond).performClick();
		Platform.idleUntil("the gallery is asked", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);

		assertEquals(View.VISIBLE, editor.findViewById(R.id.avatarImage).getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.avatarHint).getVisibility());
		Platform.idleUntil("the upload is answered", () -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNotEquals(before, UserDataCache.getInstance().getUserInfo().getBirthday());
	}

	@Test
	public void birthdayCanNotLieAheadOfToday() {
		Platform.signIn();
		ProfileEditor editor = openEditor(Platform.controlCenter(4, 5));
		Calendar today = Calendar.getInstance();

		editor.findViewById(R.id.birthdayText).performClick();
		CharSequence[] years = items();
		assertEquals(String.valueOf(today.get(Calendar.YEAR)), years[0]);
		assertEquals("1900", years[years.length - 1]);
		pick(String.valueOf(today.get(Calendar.YEAR)));
		assertEquals(today.get(Calendar.MONTH) + 1, items().length);
		pick(items()[today.get(Calendar.MONTH)].toString());
		assertEquals(today.get(Calendar.DAY_OF_MONTH), items().length);

		editor.findViewById(R.id.birthdayText).performClick();
		pick("1900");
		pick("02");
		assertEquals("1900 was no leap year", 28, items().length);
		editor.findViewById(R.id.birthdayText).performClick();
		pick("2000");
		pick("02");
		assertEquals(29, items().length);
	}

	@Test
	public void editorChecksBeforeSendingAndShowsTheServersRefusal() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		ProfileEditor editor = openEditor(activity);

		type(editor, R.id.accountEdit, "");
		activity.findViewById(R.id.titleRightButton).performClick();
		assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

		type(editor, R.id.accountEdit, "Lin Bo");
		type(editor, R.id.nicknameEdit, " ");
		activity.findViewById(R.id.titleRightButton).performClick();
		Platform.idleUntil("the server refuses", () -> "操作失败（错误码：-1）".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Platform.shown() == editor);
	}

	private static ProfileEditor openEditor(SNSControlCenterActivity activity) {
		Platform.shown(AccountPanel.class);
		activity.findViewById(R.id.accountEntry).performClick();
		ProfileEditor editor = Platform.shown(ProfileEditor.class);
		Platform.idleUntil("the profile is loaded", () -> UserDataCache.getInstance().getUserInfo() != null
				&& Platform.text(editor, R.id.nicknameEdit).length() > 0);
		return editor;
	}



	/** Types into a field, as a user can only where it is enabled. */
	private static void type(View screen, int field, String text) {
		EditText edit = (EditText) screen.findViewById(field);
		assertTrue("the field takes input", edit.isEnabled());
		edit.setText(text);
	}

	private static CharSequence[] items() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
	}

	/** Clicks the item of the latest list dialog that has this text. */
	private static void pick(String item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		int index = Arrays.asList(shadowOf(dialog).getItems()).indexOf(item);
		assertTrue(item + " in " + Arrays.toString(shadowOf(dialog).getItems()), index >= 0);
		shadowOf(dialog).clickOnItem(index);
	}
}
