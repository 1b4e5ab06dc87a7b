package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evmemex.game.R;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.ResultListener;
import com.nd.commplatform.request.AccountLoginView;
import com.nd.commplatform.request.PlatformApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The login activity on its login view, opened by the game's login call once the user has logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private final int[] reported = { Integer.MIN_VALUE };

	/** An account registered, the user logged out, and the login activity opened as the game's login call opens it. */
	private ActivityController<SNSLoginActivity> loggedOutLogin(String name) {
		CommPlatform.exit(Platform.context());
		assertFalse(PlatformApi.isLoggedIn());
		CommPlatform.logout(Platform.context(), new ResultListener() {
			@Override
			public void onResultCode(int resultCode) {
				reported[0] = resultCode;
			}
		});
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SNSLoginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1004, intent.getIntExtra("intent_view", -1));

		ActivityController<SNSLoginActivity> login = Platform.open(Robolectric.buildActivity(SNSLoginActivity.class, intent));
		AccountLoginView screen = Platform.shown(AccountLoginView.class);
		Platform.idleUntil("the last account is filled in", () -> name.equals(Platform.text(screen, R.id.accountInput)));
		return login;
	}

	@Test
	public void loginViewSignsInAndReportsToTheGame() {
		String name = Platform.signIn();
		ActivityController<SNSLoginActivity> login = loggedOutLogin(name);
		SNSLoginActivity activity = login.get();

		((EditText) activity.findViewById(R.id.passwordInput)).setText(Platform.PASSWORD);
		activity.findViewById(R.id.loginButton).performClick();
		Platform.idleUntil("the login activity closes", activity::isFinishing);

		assertTrue(PlatformApi.isLoggedIn());
		assertEquals(name, PlatformApi.getUserName());
		login.pause().stop().destroy();
		assertEquals(0, reported[0]);
	}

	@Test
	public void wrongPasswordIsRefusedAndMayBeRetyped() {
		String name = Platform.signIn();
		SNSLoginActivity activity = loggedOutLogin(name).get();
		EditText password = (EditText) activity.findViewById(R.id.passwordInput);

		password.setText("wrong-" + Platform.PASSWORD);
		activity.findViewById(R.id.loginButton).performClick();
		Platform.idleUntil("the login button is enabled again", () -> activity.findViewById(R.id.loginButton).isEnabled());

		assertEquals("", password.getText().toString());
		assertFalse(PlatformApi.isLoggedIn());
		assertFalse(activity.isFinishing());
	}
}
