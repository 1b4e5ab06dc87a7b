package com.nd.commplatform.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.nio.charset.Charset;
import java.util.Random;

/**
 * Facts about the device and app, read from Android, and the SDK's key material.
 * decode, decodeKey and encrypt take the SDK's hidden field names and return them unchanged: the
 * token itself is the name used on the wire.
 */
public final class DeviceInfo {

	/** This build carries no distribution channel of its own. */
	private static final String DEFAULT_CHANNEL = "0";

	private static final Random random = new Random();

	private DeviceInfo() {
	}

	public static String decode(String token) {
		return token;
	}

	public static String decodeKey(String token) {
		return token;
	}

	public static String encrypt(String token) {
		return token;
	}

	/** Forgets the cached device id, so it is read from the device again. */
	public static void initDevice() {
		PlatformState.deviceId = null;
	}

	/** The device id: the phone's IMEI, else the Android id. */
	public static String getDeviceId(Context context) {
		if (PlatformState.deviceId == null) {
			String id = getDeviceIdentifier(context);
			if (id == null || id.length() == 0) {
				id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			PlatformState.deviceId = id;
		}
		return PlatformState.deviceId;
	}

	/** The phone's IMEI, or null when there is none or it may not be read. */
	public static String getDeviceIdentifier(Context context) {
		try {
			return telephony(context).getDeviceId();
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The subscriber id (IMSI) of the SIM card, or null. */
	public static String getPlatformDeviceId(Context context) {
		try {
			return telephony(context).getSubscriberId();
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The serial number of the SIM card, or null. */
	public static String getSerial(Context context) {
		try {
			return telephony(context).getSimSerialNumber();
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** The device's key bytes: its id as UTF-8. */
	public static byte[] getDeviceKey(Context context) {
		String id = getDeviceId(context);
		return id == null ? new byte[0] : id.getBytes(Charset.forName("UTF-8"));
	}

	/** The public key the server last sent (Base64 text); null until one has been saved. */
	public static byte[] getCipherKey() {
		return Base64Codec.decode(PlatformState.cipherKey);
	}

	/** Keeps the public key the server sent back (Base64 text) for the requests that follow. */
	public static void savePublicKey(Context context, String key) {
		PlatformState.cipherKey = key == null ? null : key.getBytes(Charset.forName("UTF-8"));
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The platform (API) level. */
	public static int getPlatformVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** The phone model. */
	public static String getPhoneType() {
		return Build.MODEL;
	}

	public static String getChannel() {
		return DEFAULT_CHANNEL;
	}

	/** The app's version code, 0 if it cannot be read. */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getDisplayWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** A bitmap from image bytes; null when they are no image. */
	public static Bitmap decodeBitmap(byte[] data) {
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** A random letter. */
	public static char randomCharCode() {
		return (char) ('a' + random.nextInt(26));
	}
}
