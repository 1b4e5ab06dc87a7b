/*
 * Holds the platform's settings and session data as public static fields shared across the
 * process. Any code reads and writes them directly. Only accountId and paused are volatile; the
 * rest have no visibility guarantee between threads. resetState puts the login-related fields back
 * to logged-out values, and getCacheDir builds the contact cache path on external storage.
 */
package com.nd.commplatform.request;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public final class PlatformState {

	public static String pendingCode;

	public static String baseUrl = null;

	public static String payUrl = null;

	public static byte[] cipherKey = null;

	public static String softwareUrl;

	public static String gameUrl;

	public static volatile String accountId = null;

	public static String nickName = null;

	public static int sessionType;

	public static String sessionId;

	public static String sessionKey = null;

	public static int retryCount;

	public static String appKey;

	public static String secret;

	public static String token;

	public static String deviceId;

	public static String userName = null;

	/**
	 * Kept as a string starting at "0.00", not as a number.
	 */
	public static String accountBalance = "0.00";

	public static HashMap cacheMap = null;

	public static String cachePath;

	public static String extraInfo = null;

	public static String lastError = null;

	public static boolean debugMode = false;

	public static boolean autoLogin = true;

	public static boolean fpEnabled = false;

	public static boolean promotionEnabled = false;

	public static boolean autoUpdateEnabled = true;

	public static boolean notifyEnabled = true;

	public static int simCardState;

	public static boolean guestLogin = false;

	public static int sdkVersion;

	public static String sessionState;

	public static int pageSize;

	public static volatile boolean paused;

	public static int loginType;

	public static int appId;

	/**
	 * The login flag: set on a successful login, cleared when the server reports the session
	 * invalid (result 2).
	 */
	public static boolean loggedIn;

	public static boolean loginCompleted;

	public static boolean loginPending;

	public static boolean accountBound;

	public static boolean hasSetPassword;

	public static boolean hasPassword;

	public static boolean hasBind91;

	public static boolean clearedOnLogin;

	public static boolean needsRefresh;

	public static boolean optionEnabled;

	public static boolean featureFlag;

	public static boolean hasAttention;

	public static boolean releaseBuild;

	public static boolean debugLog;

	public static String uin;

	public static String userId;

	public static String password;

	public static String autoLoginSign;

	public static String accessKey;

	public static String accountCredential;

	public static String payUserName;

	public static String displayName;

	public static String accountNickname;

	public static String cachedNickname;

	public static String phoneNum;

	public static String checkSum;

	public static String lastUploadContactTime;

	public static String contactUpdateTime;

	public static String needCheckPayPassword;

	public static String smsServerPhoneNum;

	public static String webServiceUrl;

	public static String profileExtra;

	public static String timestamp;

	/** The server's date ("2013-04-07"), when one is known; the date pickers stop at it. */
	public static String serverDate;

	public static String amount;

	public static int hasPhoneNum;

	public static int payTypeFlag;

	/**
	 * Boxed, so it starts null rather than 0.
	 */
	public static Integer maxUserCount;

	public static Integer accountStatus;

	public static HashMap extraParams;

	/**
	 * Token becomes an empty string rather than null, and sessionState becomes "1"; fields not
	 * listed here, such as uin, accountId and sessionKey, keep their values.
	 */
	public static void resetState() {
		PlatformState.paused = false;
		PlatformState.loggedIn = false;
		PlatformState.sessionId = null;
		PlatformState.userName = null;
		PlatformState.token = "";
		PlatformState.sessionState = "1";
		PlatformState.autoLogin = true;
		PlatformState.guestLogin = false;
	}

	public static String getCacheDir() {
		String extDir = Environment.getExternalStorageDirectory().getPath();
		// Falls back to "/sdcard" when the path is null or empty; for example, a storage path of
		// /mnt/sdcard gives /mnt/sdcard/ndcommplatform/contact where the separator is "/".
		if (extDir == null || extDir.equals("")) {
			extDir = "/sdcard";
		}
		String fileName = "contact";
		String cacheDir = extDir + File.separator + "ndcommplatform"
				+ File.separator + fileName;
		// Only the path string is built; no directory is created here.
		return cacheDir;
	}

}
