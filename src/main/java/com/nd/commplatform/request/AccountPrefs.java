package com.nd.commplatform.request;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved login of the last account, in SharedPreferences: the set methods collect the values
 * and save writes them in one step; the getters read what was saved.
 */
public final class AccountPrefs {

	private static final String PREFS_NAME = "nd_account_prefs";

	private static final String KEY_USER_NAME = "UserName";

	private static final String KEY_AUTO_LOGIN_SIGN = "AutoLoginSign";

	private static final String KEY_AUTO_LOGIN = "AutoLogin";

	private static final String KEY_REMEMBER_PASSWORD = "RememberPassword";

	private static final String KEY_DEVICE_ID = "DeviceId";

	/** The account last shown by the login screens; dropped at SDK init. */
	public static Account cachedAccount;

	/** Values set but not saved yet. */
	private static SharedPreferences.Editor pending;

	private AccountPrefs() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static synchronized SharedPreferences.Editor edit(Context context) {
		if (pending == null) {
			pending = prefs(context).edit();
		}
		return pending;
	}

	public static synchronized void save(Context context) {
		if (pending != null) {
			pending.commit();
			pending = null;
		}
	}

	public static void setUserName(Context context, String userName) {
		edit(context).putString(KEY_USER_NAME, userName);
	}

	public static void setAutoLoginSign(Context context, String sign) {
		edit(context).putString(KEY_AUTO_LOGIN_SIGN, sign);
	}

	public static void setAutoLogin(Context context, boolean autoLogin) {
		edit(context).putBoolean(KEY_AUTO_LOGIN, autoLogin);
	}

	public static void setRememberPassword(Context context, boolean remember) {
		edit(context).putBoolean(KEY_REMEMBER_PASSWORD, remember);
	}

	public static void setDeviceId(Context context, String deviceId) {
		edit(context).putString(KEY_DEVICE_ID, deviceId);
	}

	/** Turns auto login off and forgets the saved sign, at once. */
	public static void clearAutoLogin(Context context) {
		setAutoLogin(context, false);
		edit(context).remove(KEY_AUTO_LOGIN_SIGN);
		save(context);
	}

	public static String getUserName(Context context) {
		return prefs(context).getString(KEY_USER_NAME, null);
	}

	public static String getAutoLoginSign(Context context) {
		return prefs(context).getString(KEY_AUTO_LOGIN_SIGN, null);
	}

	public static boolean isAutoLogin(Context context) {
		return prefs(context).getBoolean(KEY_AUTO_LOGIN, false);
	}

	public static boolean isRememberMe(Context context) {
		return prefs(context).getBoolean(KEY_REMEMBER_PASSWORD, false);
	}

	public static String getStoredDeviceId(Context context) {
		return prefs(context).getString(KEY_DEVICE_ID, null);
	}
}
