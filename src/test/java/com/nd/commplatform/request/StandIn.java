package com.nd.commplatform.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdBuyInfo;

import org.robolectric.RuntimeEnvironment;

import platformserver.PlatformServer;

/**
 * Shared by the request tests: the stand-in platform server (started once per JVM) that the SDK
 * is pointed at, a ResponseHandler that keeps what it got, and the main looper idled until it got it.
 */
public final class StandIn {

	public static final String PASSWORD = "secret1";

	private static PlatformServer server;

	private static int accounts;

	private StandIn() {
	}

	/** The server, and the SDK pointed at it (again, in case a test pointed it elsewhere). */
	public static synchronized PlatformServer server() {
		if (server == null) {
			server = PlatformServer.start(0);
			System.setProperty(ServerConfig.SETTING, server.baseUrl());
		}
		// a device has an id; Robolectric's has none
		if (Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
			Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5a7e11de0c0ffee1");
		}
		ServerConfig.baseUrl = server.baseUrl();
		ServerConfig.apply();
		return server;
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	public static final class Result extends ResponseHandler {
		public int calls;
		public int code;
		public Object data;

		@Override
		public void onResult(int resultCode, Object data) {
			calls++;
			code = resultCode;
			this.data = data;
		}
	}

	/** An order of the stand-in catalog's product 1001, as the game hands it to the SDK. */
	public static NdBuyInfo order(String serial, double price, int quantity) {
		NdBuyInfo info = new NdBuyInfo();
		info.setProductName(serial);
		info.setProductDesc("1001");
		info.setProductCode("Coins x100");
		info.setPrice(price);
		info.setQuantity(quantity);
		info.setCurrency("for the test");
		return info;
	}

	/** Idles the main looper until the handler got a result (at most 10 s), then returns it. */
	static Result await(Result result) {
		idle(result, 10000);
		assertTrue("the handler got no result", result.calls > 0);
		return result;
	}

	/** Idles the main looper for up to millis, or until the handler got a result. */
	static void idle(Result result, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (result.calls == 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A new session (service 1), then a new account registered and signed in on it (service 3); its name. */
	public static String signIn() {
		server();
		Result init = new Result();
		PlatformApi.requestInitData(context(), init);
		assertEquals("session (service 1)", 0, await(init).code);
		String name = "player" + (++accounts);
		assertEquals("register (service 3)", 0, register(name).code);
		return name;
	}

	/** Registers an account with PASSWORD, as the register screen does. */
	static Result register(String name) {
		Result result = new Result();
		PlatformApi.requestWithFlag(name, PASSWORD, null, true, context(), result);
		return await(result);
	}
}
