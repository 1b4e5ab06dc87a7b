package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmemex.game.R;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.LoginInput;
import com.nd.commplatform.request.AccountLoginView;
import com.nd.commplatform.request.AccountPanel;
import com.nd.commplatform.request.BoundPhoneContent;
import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PasswordChangeFrame;
import com.nd.commplatform.request.PhoneBindPage;
import com.nd.commplatform.request.PhoneNumberContent;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.RegisterAgreementView;
import com.nd.commplatform.request.RegisterContent;
import com.nd.commplatform.request.RegisterEmailContent;
import com.nd.commplatform.request.SecurityContent;
import com.nd.commplatform.request.StandIn;
import com.nd.commplatform.request.TipsContent;
import com.nd.commplatform.request.VerifyPhoneContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platformserver.PlatformServer;

/**
 * Registering from the login activity (name and password, e-mail, the agreement), and from the
 * settings tab's security menu changing the password and binding a phone with the code sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {

	private static int accounts;

	private PlatformServer server;

	@Before
	public void standIn() {
		// the server whose sent codes a test can read; Platform.init then uses it too
		server = StandIn.server();
	}

	@Test
	public void registerScreenSignsInTheNewAccount() {
		SNSLoginActivity activity = loginScreen();
		RegisterContent screen = openRegister(activity);
		String name = "joiner" + (++accounts);

		Platform.type(screen, R.id.accountEdit, name);
		Platform.type(screen, R.id.passwordEdit, Platform.PASSWORD);
		screen.findViewById(R.id.registerButton).performClick();
		Platform.idleUntil("the login activity closes", activity::isFinishing);

		assertTrue(PlatformApi.isLoggedIn());
		assertEquals(name, PlatformApi.getUserName());
	}

	@Test
	public void registerScreenChecksTheInputAndShowsARefusal() {
		String taken = Platform.signIn();
		RegisterContent screen = openRegister(loginScreen());
		View register = screen.findViewById(R.id.registerButton);

		Platform.type(screen, R.id.passwordEdit, Platform.PASSWORD);
		Platform.type(screen, R.id.accountEdit, "");
		assertEquals(Platform.string(R.string.accountInvalid), toastAfter(register));
		Platform.type(screen, R.id.accountEdit, "Joiner1");
		assertEquals(Platform.string(R.string.accountInvalid), toastAfter(register));
		Platform.type(screen, R.id.accountEdit, "joiner1");
		Platform.type(screen, R.id.passwordEdit, "short");
		assertEquals(Platform.string(R.string.passwordInvalid), toastAfter(register));

		// the agreement unticked hides the button
		((CheckBox) screen.findViewById(R.id.agreeCheckBox)).setChecked(false);
		assertEquals(View.INVISIBLE, register.getVisibility());
		((CheckBox) screen.findViewById(R.id.agreeCheckBox)).setChecked(true);

		// a taken name: the server's refusal is shown and the button may be pressed again
		Platform.type(screen, R.id.accountEdit, taken);
		Platform.type(screen, R.id.passwordEdit, Platform.PASSWORD);
		String refusal = toastAfter(register);
		assertTrue(refusal, refusal.contains("25004"));
		Platform.idleUntil("the button is enabled again", register::isEnabled);
		assertFalse(PlatformApi.isLoggedIn());
	}

	@Test
	public void emailRegisterSignsInTheNewAccount() {
		SNSLoginActivity activity = emailScreen();
		RegisterEmailContent screen = Platform.shown(RegisterEmailContent.class);
		String email = "mail" + (++accounts) + "@example.com";

		Platform.type(screen, R.id.edit_account, email);
		Platform.type(screen, R.id.edit_password, Platform.PASSWORD);
		screen.findViewById(R.id.btn_register).performClick();
		Platform.idleUntil("the login activity closes", activity::isFinishing);

		assertTrue(PlatformApi.isLoggedIn());
		assertEquals(email, PlatformApi.getUserName());
	}

	@Test
	public void emailRegisterChecksTheAccountAndPassword() {
		emailScreen();
		RegisterEmailContent screen = Platform.shown(RegisterEmailContent.class);
		View register = screen.findViewById(R.id.btn_register);
		Platform.type(screen, R.id.edit_password, Platform.PASSWORD);

		for (String account : new String[] { "", "a@b", "two@at@example.com", "-lead@example.com", "Upper1" }) {
			Platform.type(screen, R.id.edit_account, account);
			assertEquals(account, Platform.string(R.string.error_account_format), toastAfter(register));
		}
		Platform.type(screen, R.id.edit_account, "mail@example.com");
		Platform.type(screen, R.id.edit_password, "short");
		assertEquals(Platform.string(R.string.error_password_format), toastAfter(register));
		assertFalse(PlatformApi.isLoggedIn());
	}

	@Test
	public void agreementLinkOpensTheAgreementText() {
		emailScreen();
		RegisterEmailContent screen = Platform.shown(RegisterEmailContent.class);
		TextView link = (TextView) screen.findViewById(R.id.txt_agreement);

		Spanned text = (Spanned) link.getText();
		ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(Platform.string(R.string.agreement_link),
				text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
		spans[0].onClick(link);

		RegisterAgreementView agreement = Platform.shown(RegisterAgreementView.class);
		assertFalse(Platform.text(agreement, R.id.agreementText).trim().isEmpty());
	}

	@Test
	public void settingsChangeThePassword() {
		String name = Platform.signIn();
		SNSControlCenterActivity activity = securityMenu();
		clickText(Platform.shown(SecurityContent.class), Platform.string(R.string.passwordChangeTitle));
		PasswordChangeFrame screen = Platform.shown(PasswordChangeFrame.class);

		Platform.type(screen, R.id.oldPasswordInput, Platform.PASSWORD);
		Platform.type(screen, R.id.newPasswordInput, "changed1");
		assertEquals(Platform.string(R.string.passwordChangeSuccess), toastAfter(activity.findViewById(R.id.titleRightButton)));
		Platform.shown(SecurityContent.class);

		// the new password signs in
		loggedOutSession();
		LoginInput input = new LoginInput();
		input.setUsername(name);
		input.setPassword("changed1");
		StandIn.Result login = new StandIn.Result();
		PlatformApi.loginWithInfo(input, Platform.context(), login, null);
		assertEquals(0, Platform.await(login));
	}

	@Test
	public void passwordChangeChecksTheInputAndShowsARefusal() {
		Platform.signIn();
		SNSControlCenterActivity activity = securityMenu();
		clickText(Platform.shown(SecurityContent.class), Platform.string(R.string.passwordChangeTitle));
		PasswordChangeFrame screen = Platform.shown(PasswordChangeFrame.class);
		View submit = activity.findViewById(R.id.titleRightButton);

		Platform.type(screen, R.id.newPasswordInput, "changed1");
		assertEquals(Platform.string(R.string.oldPasswordEmpty), toastAfter(submit));
		Platform.type(screen, R.id.oldPasswordInput, Platform.PASSWORD);
		Platform.type(screen, R.id.newPasswordInput, "");
		assertEquals(Platform.string(R.string.newPasswordEmpty), toastAfter(submit));
		Platform.type(screen, R.id.newPasswordInput, "bad pass");
		assertEquals(Platform.string(R.string.invalidNewPassword), toastAfter(submit));

		Platform.type(screen, R.id.oldPasswordInput, "wrong" + Platform.PASSWORD);
		Platform.type(screen, R.id.newPasswordInput, "changed1");
		String refusal = toastAfter(submit);
		assertTrue(refusal, refusal.contains("104"));
		assertTrue(Platform.shown() == screen);
	}

	@Test
	public void securityBindsAPhoneWithTheCodeSentToIt() {
		Platform.signIn();
		PhoneBindPage bind = openBindPage();
		String phone = phone();

		Platform.type(bind, R.id.bind_phone, phone);
		assertEquals(Platform.string(R.string.code_sent), toastAfter(bind.findViewById(R.id.bind_send_code)));
		Platform.type(bind, R.id.bind_password, server.verifyCode(phone));
		bind.findViewById(R.id.bind_submit).performClick();

		PhoneNumberContent number = Platform.shown(PhoneNumberContent.class);
		assertTrue(Platform.text(number, R.id.phoneNumberInfo).contains(phone));
		number.findViewById(R.id.nextButton).performClick();
		Platform.shown(TipsContent.class);
	}

	@Test
	public void bindPageChecksThePhoneAndRefusesAWrongCode() {
		Platform.signIn();
		PhoneBindPage bind = openBindPage();
		View send = bind.findViewById(R.id.bind_send_code);
		View submit = bind.findViewById(R.id.bind_submit);

		Platform.type(bind, R.id.bind_phone, " ");
		assertEquals(Platform.string(R.string.bind_phone_empty), toastAfter(send));
		Platform.type(bind, R.id.bind_phone, "138-0000-000");
		assertEquals(Platform.string(R.string.bind_phone_invalid), toastAfter(send));
		Platform.type(bind, R.id.bind_phone, "1380000000a");
		assertEquals(Platform.string(R.string.bind_phone_invalid), toastAfter(submit));
		String phone = phone();
		Platform.type(bind, R.id.bind_phone, phone);
		assertEquals(Platform.string(R.string.bind_password_empty), toastAfter(submit));

		assertEquals(Platform.string(R.string.code_sent), toastAfter(send));
		String code = server.verifyCode(phone);
		Platform.type(bind, R.id.bind_password, code.equals("000000") ? "000001" : "000000");
		String refusal = toastAfter(submit);
		assertTrue(refusal, refusal.startsWith("操作失败"));
		assertTrue(Platform.shown() == bind);
	}

	@Test
	public void aBoundPhoneIsShownAndMayBeChanged() {
		Platform.signIn();
		String phone = phone();
		StandIn.Result send = new StandIn.Result();
		PlatformApi.requestByHash(phone, Platform.context(), send);
		assertEquals(0, Platform.await(send));
		StandIn.Result bound = new StandIn.Result();
		PlatformApi.requestByNameAndValue(server.verifyCode(phone), phone, Platform.context(), bound);
		assertEquals(0, Platform.await(bound));

		securityMenu();
		clickText(loaded(SecurityContent.class), Platform.string(R.string.verify_title));
		BoundPhoneContent screen = Platform.shown(BoundPhoneContent.class);
		assertEquals(phone, Platform.text(screen, R.id.phoneNumberText));

		screen.findViewById(R.id.changePhoneButton).performClick();
		Platform.shown(PhoneBindPage.class);
	}

	/** The login activity as the game's login call opens it for a user who is logged out. */
	private static SNSLoginActivity loginScreen() {
		Platform.init();
		SNSLoginActivity activity = Platform.loggedOutLogin(resultCode -> {
		});
		Platform.shown(AccountLoginView.class);
		return activity;
	}

	/** The login view's button that opens the register screen (1006). */
	private static RegisterContent openRegister(SNSLoginActivity activity) {
		activity.findViewById(R.id.helpButton).performClick();
		return Platform.shown(RegisterContent.class);
	}

	/**
	 * The login activity on the e-mail register screen, as the app center opens it (view 1014) for
	 * a user with a session who has not registered.
	 */
	private static SNSLoginActivity emailScreen() {
		Platform.init();
		loggedOutSession();
		Intent intent = new Intent(Platform.context(), SNSLoginActivity.class);
		intent.putExtra("intent_category", -1);
		intent.putExtra("intent_view", 1014);
		intent.putExtra("intent_control_center", true);
		return Platform.open(Robolectric.buildActivity(SNSLoginActivity.class, intent)).get();
	}

	/** Logged out, with a new session (as the login screen starts one). */
	private static void loggedOutSession() {
		CommPlatform.exit(Platform.context());
		StandIn.Result session = new StandIn.Result();
		PlatformApi.requestInitData(Platform.context(), session);
		assertEquals(0, Platform.await(session));
	}

	/** The settings tab's security entry opened, once its bind-state check is answered. */
	private static SNSControlCenterActivity securityMenu() {
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		Platform.shown(AccountPanel.class);
		activity.findViewById(R.id.balanceEntry).performClick();
		loaded(SecurityContent.class);
		return activity;
	}

	/** Security → verify the phone → the bind page. */
	private static PhoneBindPage openBindPage() {
		securityMenu();
		clickText(loaded(SecurityContent.class), Platform.string(R.string.verify_title));
		VerifyPhoneContent verify = Platform.shown(VerifyPhoneContent.class);
		verify.findViewById(R.id.verifyPhoneButton).performClick();
		return Platform.shown(PhoneBindPage.class);
	}

	/** The screen shown, once no loading indicator is up. */
	private static <T> T loaded(Class<T> screen) {
		T shown = Platform.shown(screen);
		View root = NavigationManager.getCurrentActivity().getWindow().getDecorView();
		Platform.idleUntil("loading ends", () -> !loading(root));
		return shown;
	}

	private static boolean loading(View view) {
		return Platform.first(view, false, v -> v instanceof ProgressBar && v.getVisibility() == View.VISIBLE) != null;
	}

	private static String phone() {
		return String.format("1390000%04d", ++accounts);
	}


	/** Clicks the view and returns the toast it brings (at once, or once the server answers). */
	private static String toastAfter(View view) {
		ShadowToast.reset();
		view.performClick();
		Platform.idleUntil("a message is shown", () -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void clickText(View root, String text) {
		View view = Platform.find(root, text);
		assertTrue(text, view != null && view.performClick());
	}

}
