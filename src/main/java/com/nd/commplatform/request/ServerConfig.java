package com.nd.commplatform.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The platform server address, a setting: the system property "nd.server.base", else the
 * manifest meta-data "nd.server.base" (for example "http://10.0.2.2:8091/"). Unset (null) means
 * no server: AdrsCache then has no address for the service keys.
 */
public final class ServerConfig {

	public static final String SETTING = "nd.server.base";

	/** The server base URL, ending with '/', or null when unset. */
	public static String baseUrl;

	static boolean loaded;

	private ServerConfig() {
	}

	/** Reads the setting (the manifest only when a context is given) and applies it. */
	static void load(Context context) {
		loaded = true;
		String base = System.getProperty(SETTING);
		if (isBlank(base) && context != null) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = info.metaData;
				if (metaData != null) {
					base = metaData.getString(SETTING);
				}
			} catch (PackageManager.NameNotFoundException e) {
				base = null;
			}
		}
		if (isBlank(base)) {
			return;
		}
		base = base.trim();
		baseUrl = base.endsWith("/") ? base : base + "/";
		apply();
	}

	/** Points the plain placeholder URLs at the server. */
	public static void apply() {
		if (baseUrl == null) {
			return;
		}
		UrlConstants.serviceUrl = baseUrl + "UrlService/";
		UrlConstants.updateUrl = UrlConstants.serviceUrl + "Update.ashx?PlatformVersion=3.2.1.2";
		ConfigConstants.loginUrl = baseUrl + "WapCenter/UserLogin.htm";
		ConfigConstants.passwordFinderUrl = baseUrl + "WapCenter/UserPasswordFinder.htm";
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
