package com.nd.commplatform.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.nd.commplatform.entry.LoginInput;
import com.nd.commplatform.entry.RecipientInfo;
import com.nd.commplatform.entry.StatusInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nd.commplatform.request.StandIn.Result;

/** One request of each feature group through PlatformApi to the stand-in server, and the result codes the listeners branch on. */
@RunWith(RobolectricTestRunner.class)
public class PlatformRequestsTest {

	private static Result login(String name, String password) {
		LoginInput input = new LoginInput();
		input.setUsername(name);
		input.setPassword(password);
		Result result = new Result();
		PlatformApi.loginWithInfo(input, StandIn.context(), result, null);
		return StandIn.await(result);
	}

	@Test
	public void accountLogsOutAndInAndRefusesWrongPasswordAndTakenName() {
		String name = StandIn.signIn();
		assertEquals("account exists", -25004, StandIn.register(name).code);

		Result logout = new Result();
		PlatformApi.logoutRequest(StandIn.context(), logout);
		assertEquals(0, StandIn.await(logout).code);
		assertFalse(PlatformApi.isLoggedIn());
		Result init = new Result();
		PlatformApi.requestInitData(StandIn.context(), init);
		assertEquals(0, StandIn.await(init).code);

		assertEquals("wrong password", -104, login(name, "wrong").code);
		assertFalse(PlatformApi.isLoggedIn());
		assertEquals(0, login(name, StandIn.PASSWORD).code);
		assertTrue(PlatformApi.isLoggedIn());
		assertEquals(name, PlatformApi.getUserName());
	}

	@Test
	public void sessionWithoutDeviceIdIsRefusedToTheCaller() {
		StandIn.server();
		Settings.Secure.putString(StandIn.context().getContentResolver(), Settings.Secure.ANDROID_ID, null);
		PlatformState.deviceId = null;
		try {
			Result init = new Result();
			PlatformApi.requestInitData(StandIn.context(), init);
			assertEquals(-7, StandIn.await(init).code);
		} finally {
			StandIn.server();
			PlatformState.deviceId = null;
		}
	}

	@Test
	public void purchaseCheckOpensAnOrderForAKnownProductOnly() {
		StandIn.signIn();
		Result order = new Result();
		PlatformApi.requestQueryItem(PlatformState.appId, "1001", 1, StandIn.context(), order);
		assertEquals(0, StandIn.await(order).code);
		StatusInfo status = (StatusInfo) order.data;
		assertTrue(status.isSuccess());
		assertFalse(status.getDetail().isEmpty());

		Result unknown = new Result();
		PlatformApi.requestQueryItem(PlatformState.appId, "no such product", 1, StandIn.context(), unknown);
		assertEquals(-1, StandIn.await(unknown).code);
	}

	@Test
	public void appCenterGivesTheAppAndItsDownload() {
		StandIn.signIn();
		Result result = new Result();
		PlatformApi.requestQueryString(1, "1", StandIn.context(), result);

		assertEquals(0, StandIn.await(result).code);
		RecipientInfo app = (RecipientInfo) result.data;
		assertEquals(StandIn.server().baseUrl() + "download/app.apk", app.getPhone());
		assertNotNull(app.getName());
	}
}
