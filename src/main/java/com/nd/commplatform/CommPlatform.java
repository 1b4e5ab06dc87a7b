package com.nd.commplatform;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.commplatform.request.PaymentManager;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdPagination;

/**
 * Static facade in which every call forwards to the PaymentManager singleton; the method names here
 * do not match the PaymentManager methods they call, so check the target before relying on a name.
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
			iret = PaymentManager.getInstance().login(context);
		} else {
			iret = PaymentManager.getInstance().openLogin(context);
		}

		return iret;
	}

	public static int queryPage(Context context, String title, String param,
			NdPagination pagination, ResponseHandler handler) {
		return PaymentManager.getInstance().queryPage(context, title, param,
				pagination, handler);
	}

	public static int buy(NdBuyInfo info, Context context,
			CompletionListener listener) {
		return PaymentManager.getInstance().buy(info, context, listener);
	}

	public static int submit(LaunchContext launchContext) {
		return PaymentManager.getInstance().init(launchContext);
	}

	/**
	 * Lazy singleton with no locking; creating the first instance also forces PaymentManager to be
	 * created.
	 */
	public static CommPlatform getInstance() {
		if (instance == null) {
			instance = new CommPlatform();
			PaymentManager.getInstance();
		}
		return instance;
	}

	public static void login(Context context, ResponseHandler handler) {
		PaymentManager.getInstance().checkUpdate(context, handler);
	}

	/**
	 * Forwards to openPayCenter with false and an empty string, so the listener gets whatever
	 * result that call reports.
	 */
	public static void logout(Context context, ResultListener listener) {
		PaymentManager.getInstance().openPayCenter(context, false, "", listener);
	}

	public static void cacheBitmap(Context context, String key, Bitmap bitmap) {
		PaymentManager.getInstance().saveIcon(context, key, bitmap);
	}

	public static void openPage(String title, int type, Context context,
			ResponseHandler handler) {
		PaymentManager.getInstance().queryProducts(title, type, context, handler);
	}

	public static void openUrl(String url, Context context,
			ResponseHandler handler) {
		PaymentManager.getInstance().queryProductInfo(url, context, handler);
	}

	public static boolean verify(String title, String data, Context context,
			ResponseHandler handler) {
		return PaymentManager.getInstance().loadIcon(title, data, context, handler);
	}

	/**
	 * Returns the app id set by submit; both activities treat a value of zero or below as
	 * needing a fresh submit.
	 */
	public static int getCount() {
		return PaymentManager.getInstance().getAppId();
	}

	public static int getProfile(Context context, ResponseHandler handler) {
		return PaymentManager.getInstance().queryPayInfo(context, handler);
	}

	public static void exit(Context context) {
		PaymentManager.getInstance().exit(context);
	}

	public static boolean isOnline() {
		return PaymentManager.getInstance().isLoggedIn();
	}

	public static void reset() {
		PaymentManager.getInstance().enableDebug();
	}

	public static boolean isSupported() {
		return PaymentManager.getInstance().isUserReady();
	}
}
