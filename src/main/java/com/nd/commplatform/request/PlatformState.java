package com.nd.commplatform.request;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

/**
 * Process-wide session and settings state held in static fields.
 */
public final class PlatformState {

	public static String pendingCode;

	public static String baseUrl = null;

	public static String payUrl = null;

	public static byte[] cipherKey = null;

	public static String softwareUrl;

	public static String gameUrl;

	/**
	 * volatile so a change made on one thread is seen by the others.
	 */
	public static volatile String accountId = null;

	public static String nickname = null;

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
	 * Starts as the text "0.00" rather than a number or null.
	 */
	public static String balance = "0.00";

	public static HashMap cacheMap = null;

	public static String cachePath;

	public static String extraInfo = null;

	public static String lastError = null;

	public static boolean debugEnabled = false;

	public static boolean autoLogin = true;

	public static boolean fpEnabled = false;

	public static boolean promotionEnabled = false;

	public static boolean autoUpdate = true;

	public static boolean notifyEnabled = true;

	public static boolean simInserted = false;

	public static boolean guest = false;

	public static int sdkVersion;

	public static String sessionState;

	public static int pageSize;

	public static volatile boolean paused;

	public static int loginType;

	/**
	 * Resets session fields for a new session; the token becomes empty rather than null, and the
	 * other fields keep their values.
	 */
	public static void resetState() {
		PlatformState.paused = false;
		PlatformState.sessionId = null;
		PlatformState.userName = null;
		PlatformState.token = "";
		PlatformState.sessionState = "1";
		PlatformState.autoLogin = true;
		PlatformState.guest = false;
	}

	public static String getCacheDir() {
		String extDir = Environment.getExternalStorageDirectory().getPath();
		// Falls back to "/sdcard" when the storage path comes back null or empty.
		if (extDir == null || extDir.equals("")) {
			extDir = "/sdcard";
		}
		String fileName = "contact";
		// For example "/sdcard/ndcommplatform/contact" on the fallback path.
		String cacheDir = extDir + File.separator + "ndcommplatform"
				+ File.separator + fileName;
		return cacheDir;
	}

}
