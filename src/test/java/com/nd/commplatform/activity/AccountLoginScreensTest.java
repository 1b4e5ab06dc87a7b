package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.request.AccountInfoContent;
import com.nd.commplatform.request.AccountLoginView;
import com.nd.commplatform.request.AccountPanel;
import com.nd.commplatform.request.BindAccountContent;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.PlatformFragment;
import com.nd.commplatform.request.PlatformListContent;
import com.nd.commplatform.request.ResIds;
import com.nd.commplatform.request.ServerConfig;
import com.nd.commplatform.request.WebBindFrame;
import com.nd.commplatform.request.WebViewPanel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs besides the password login: automatic login with the remembered account,
 * third-party login and binding, and logout from the settings tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginScreensTest {

	/** The stand-in's platforms: one signs in on its web page, one with an account on the SDK's form. */
	private static final String WEB_PLATFORM = "Stand-in platform";
	private static final String FORM_PLATFORM = "Stand-in form platform";

	private final List<Integer> reported = new ArrayList<Integer>();

	@Test
	public void rememberedAccountLogsInWithoutTheLoginScreen() {
		String name = Platform.signIn();
		// the game starts again: the SDK is fresh, the device remembers the account
		Platform.init();
		assertFalse(PlatformApi.isLoggedIn());

		CommPlatform.logout(Platform.context(), reported::add);
		Platform.idleUntil("the login is reported", () -> !reported.isEmpty());

		assertEquals(List.of(0), reported);
		assertTrue(PlatformApi.isLoggedIn());
		assertEquals(name, PlatformApi.getUserName());
		assertNull("no login screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void loginViewPicksAnAccountFromItsHistory() {
		String first = Platform.signIn();
		String second = Platform.signIn();
		SNSLoginActivity activity = loggedOutLogin();
		EditText account = (EditText) activity.findViewById(ResIds.accountInput);
		EditText password = (EditText) activity.findViewById(ResIds.passwordInput);
		Platform.idleUntil("the last account is filled in", () -> second.equals(account.getText().toString()));

		activity.findViewById(ResIds.historyButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter accounts = dialog.getListView().getAdapter();
		int index = 0;
		while (!first.equals(accounts.getItem(index))) {
			index++;
		}
		shadowOf(dialog).clickOnItem(index);
		assertEquals(first, account.getText().toString());
		// the account's stored sign stands in for its password
		assertEquals("********", password.getText().toString());
		activity.findViewById(ResIds.loginButton).performClick();

		Platform.idleUntil("the login activity closes", activity::isFinishing);
		assertEquals(first, PlatformApi.getUserName());
	}

	@Test
	public void thirdPartyLoginGoesThroughThePlatformsPage() {
		Platform.signIn();
		SNSLoginActivity activity = loggedOutLogin();
		Platform.shown(AccountLoginView.class);
		ViewGroup icons = (ViewGroup) activity.findViewById(ResIds.recentIconsLayout);
		Platform.idleUntil("the platform icons are shown", () -> icons.getChildCount() > 1 && icons.isShown());

		icon(icons, 0).performClick();
		WebViewPanel panel = Platform.shown(WebViewPanel.class);
		WebView web = Platform.webView(panel);
		Platform.idleUntil("the platform's page loads", () -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals(ServerConfig.baseUrl + "WapCenter/ThirdLogin.htm?type=1", shadowOf(web).getLastLoadedUrl());

		// the user signs in on the page; it sends the browser back to the callback address
		shadowOf(web).getWebViewClient().onPageStarted(web, ServerConfig.baseUrl + "WapCenter/ThirdCallback.htm?code=x", null);
		Platform.idleUntil("the login activity closes", activity::isFinishing);
		assertTrue(PlatformApi.isLoggedIn());
	}

	@Test
	public void thirdPartyLoginWithAnAccountOnTheForm() {
		String name = Platform.signIn();
		SNSLoginActivity activity = loggedOutLogin();
		ViewGroup icons = (ViewGroup) activity.findViewById(ResIds.recentIconsLayout);
		Platform.idleUntil("the platform icons are shown", () -> icons.getChildCount() > 1 && icons.isShown());

		icon(icons, 1).performClick();
		BindAccountContent form = Platform.shown(BindAccountContent.class);
		((EditText) form.findViewById(ResIds.bindAccountName)).setText(name);
		((EditText) form.findViewById(ResIds.bindAccountPassword)).setText(Platform.PASSWORD);
		activity.findViewById(ResIds.titleRightButton).performClick();

		Platform.idleUntil("the login activity closes", activity::isFinishing);
		assertTrue(PlatformApi.isLoggedIn());
		assertEquals(name, PlatformApi.getUserName());
	}

	@Test
	public void bindingThroughThePlatformsPage() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		Platform.shown(AccountPanel.class);

		activity.findViewById(ResIds.messageEntry).performClick();
		PlatformListContent list = Platform.shown(PlatformListContent.class);
		platformRow(list, ResIds.unboundList, WEB_PLATFORM).performClick();
		WebBindFrame bind = Platform.shown(WebBindFrame.class);
		WebView web = Platform.webView(bind);
		Platform.idleUntil("the platform's page loads", () -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals(ServerConfig.baseUrl + "WapCenter/ThirdLogin.htm?type=1", shadowOf(web).getLastLoadedUrl());

		// the user allows the binding on the page; it sends the browser back to the callback address
		shadowOf(web).getWebViewClient().onPageStarted(web, ServerConfig.baseUrl + "WapCenter/ThirdCallback.htm?code=x", null);
		Platform.idleUntil("the platform list is back", () -> Platform.shown() == list);
		assertEquals("已绑定", Platform.text(platformRow(list, ResIds.boundList, WEB_PLATFORM), ResIds.itemState));
	}

	@Test
	public void bindingWithAnAccountOnTheForm() {
		String name = Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		Platform.shown(AccountPanel.class);
		activity.findViewById(ResIds.messageEntry).performClick();
		platformRow(Platform.shown(PlatformListContent.class), ResIds.unboundList, FORM_PLATFORM).performClick();

		PlatformFragment form = Platform.shown(PlatformFragment.class);
		((EditText) form.findViewById(ResIds.accountInput)).setText(name);
		((EditText) form.findViewById(ResIds.passwordInput)).setText(Platform.PASSWORD);
		activity.findViewById(ResIds.titleRightButton).performClick();

		Platform.idleUntil("the binding is confirmed", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		String message = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(message, message.contains(FORM_PLATFORM) && message.contains(name));
	}

	@Test
	public void logoutFromSettingsOpensTheLoginScreen() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		Platform.shown(AccountPanel.class);

		activity.findViewById(ResIds.logoutEntry).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Platform.idleUntil("the user is logged out", () -> !PlatformApi.isLoggedIn());

		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SNSLoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1004, next.getIntExtra("intent_view", -1));
		// and it does not log in again by itself
		assertFalse(PlatformApi.getLoginInfo(Platform.context()).isAutoLogin());
	}

	@Test
	public void loginFormsRefuseEmptyFieldsAndAWrongPlatformPassword() {
		String name = Platform.signIn();
		SNSLoginActivity activity = loggedOutLogin();
		EditText account = (EditText) activity.findViewById(ResIds.accountInput);
		EditText password = (EditText) activity.findViewById(ResIds.passwordInput);
		View login = activity.findViewById(ResIds.loginButton);

		account.setText("");
		password.setText(Platform.PASSWORD);
		login.performClick();
		assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
		account.setText(name);
		password.setText("");
		login.performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertTrue("nothing was sent", login.isEnabled());

		ViewGroup icons = (ViewGroup) activity.findViewById(ResIds.recentIconsLayout);
		Platform.idleUntil("the platform icons are shown", () -> icons.getChildCount() > 1 && icons.isShown());
		icon(icons, 1).performClick();
		BindAccountContent form = Platform.shown(BindAccountContent.class);
		((EditText) form.findViewById(ResIds.bindAccountName)).setText(name);
		((EditText) form.findViewById(ResIds.bindAccountPassword)).setText("wrong-" + Platform.PASSWORD);
		activity.findViewById(ResIds.titleRightButton).performClick();
		Platform.idleUntil("the refusal is shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("-104"));
		assertFalse(PlatformApi.isLoggedIn());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void bindFormRefusesEmptyFields() {
		Platform.signIn();
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		Platform.shown(AccountPanel.class);
		activity.findViewById(ResIds.messageEntry).performClick();
		platformRow(Platform.shown(PlatformListContent.class), ResIds.unboundList, FORM_PLATFORM).performClick();
		PlatformFragment form = Platform.shown(PlatformFragment.class);
		View bind = activity.findViewById(ResIds.titleRightButton);

		bind.performClick();
		assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(ResIds.accountInput)).setText("someone");
		bind.performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		Platform.idleUntil("a moment passes", () -> true);
		assertNull("nothing was bound", ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The user logged out and the login activity opened as the game's login call opens it. */
	private SNSLoginActivity loggedOutLogin() {
		return Platform.loggedOutLogin(reported::add);
	}

	/** The login view's icon of the first platform that signs in on a web page (0) or on the SDK's form (1). */
	private static View icon(ViewGroup icons, int clientLogin) {
		for (int i = 0; i < icons.getChildCount(); i++) {
			Object platform = icons.getChildAt(i).getTag();
			if (platform instanceof PlatformEntry && ((PlatformEntry) platform).getClientLogin() == clientLogin) {
				return icons.getChildAt(i);
			}
		}
		throw new AssertionError("no icon of a platform with client login " + clientLogin);
	}

	/** The row of a platform in one section (bound, unbound) of the binding list, once it is listed. */
	private static View platformRow(PlatformListContent list, int section, String platform) {
		ViewGroup rows = (ViewGroup) list.findViewById(section);
		Platform.idleUntil(platform + " is listed", () -> Platform.showsText(rows, platform));
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (Platform.showsText(rows.getChildAt(i), platform)) {
				return rows.getChildAt(i).findViewById(ResIds.itemContainer);
			}
		}
		throw new AssertionError(platform);
	}

}
