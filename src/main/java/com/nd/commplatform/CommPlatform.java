package com.nd.commplatform;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.commplatform.LoginSession;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdPagination;

/**
 * Static facade in which every call forwards to the LoginSession singleton; the method names here
 * do not match the LoginSession methods they call, so check the target before relying on a name.
 */
public final class CommPlatform {
	private static CommPlatform instance = null;

	private CommPlatform() {
	}

	/**
	 * Calls login when PlatformApi reports no login and openLogin otherwise, and returns whichever
	 * result code that call gives back.
	 */
	public static int getStatus(Context context) {
		int iret;

		if (!PlatformApi.getInstance().isLoggedIn()) {
			iret = LoginSession.getInstance().login(context);
		} else {
			iret = LoginSession.getInstance().openLogin(context);
		}

		return iret;
	}

	public static int queryPage(Context context, String title, String param,
			NdPagination pagination, ResponseHandler handler) {
		return LoginSession.getInstance().queryPage(context, title, param,
				pagination, handler);
	}

	public static int buy(NdBuyInfo info, Context context,
			CompletionListener listener) {
		return LoginSession.getInstance().buy(info, context, listener);
	}

	public static int submit(LaunchContext launchContext) {
		return LoginSession.getInstance().init(launchContext);
	}

	/**
	 * Lazy singleton with no locking; creating the first instance also forces LoginSession to be
	 * created.
	 */
	public static CommPlatform getInstance() {
		if (instance == null) {
			instance = new CommPlatform();
			LoginSession.getInstance();
		}
		return instance;
	}

	public static void login(Context context, ResponseHandler handler) {
		LoginSession.getInstance().checkUpdate(context, handler);
	}

	/**
	 * Forwards to openPayCenter with false and an empty string, so the listener gets whatever
	 * result that call reports.
	 */
	public static void logout(Context context, ResultListener listener) {
		LoginSession.getInstance().openPayCenter(context, false, "", listener);
	}

	public static void cacheBitmap(Context context, String key, Bitmap bitmap) {
		LoginSession.getInstance().saveIcon(context, key, bitmap);
	}

	public static void openPage(String title, int type, Context context,
			ResponseHandler handler) {
		LoginSession.getInstance().queryProducts(title, type, context, handler);
	}

	public static void openUrl(String url, Context context,
			ResponseHandler handler) {
		LoginSession.getInstance().queryProductInfo(url, context, handler);
	}

	public static boolean verify(String title, String data, Context context,
			ResponseHandler handler) {
		return LoginSession.getInstance().verify(title, data, context, handler);
	}

	/**
	 * Returns the LoginSession login state; both activities treat a value of zero or below as
	 * needing a fresh submit.
	 */
	public static int getCount() {
		return LoginSession.getInstance().getLoginState();
	}

	public static int getProfile(Context context, ResponseHandler handler) {
		return LoginSession.getInstance().queryPayInfo(context, handler);
	}

	public static void exit(Context context) {
		LoginSession.getInstance().exit(context);
	}

	public static boolean isOnline() {
		return LoginSession.getInstance().isLoggedIn();
	}

	public static void reset() {
		LoginSession.getInstance().enableDebug();
	}

	public static boolean isSupported() {
		return LoginSession.getInstance().isAccountBound();
	}
}
