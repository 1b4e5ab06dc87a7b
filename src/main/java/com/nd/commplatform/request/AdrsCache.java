package com.nd.commplatform.request;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the URL of a service from its address key (a UrlConstants or ConfigConstants value): a key
 * that is itself a URL (an override) is returned as it is; otherwise the server of ServerConfig
 * serves it at base + "svc/" + the name of the constant holding the key ("X" when none does).
 * Without a server address there is no URL (null).
 */
public final class AdrsCache {

	private static final AdrsCache instance = new AdrsCache();

	/** Constant name of each key looked up so far. */
	private static final Map<String, String> names = new ConcurrentHashMap<String, String>();

	private static volatile boolean enabled = true;

	private AdrsCache() {
	}

	public static AdrsCache getInstance() {
		return instance;
	}

	/** First step of the SDK init: reads the server address setting. */
	public static void load(Context context) {
		ServerConfig.load(context);
	}

	/** Stops caching the key names, so changed constants are always looked up anew. */
	public static void disable() {
		enabled = false;
		names.clear();
	}

	/** The URL of service id under address key, or null when there is none. */
	public static String getText(int id, String key) {
		if (!ServerConfig.loaded) {
			ServerConfig.load(null);
		}
		if (key != null && (key.startsWith("http://") || key.startsWith("https://"))) {
			return key;
		}
		if (ServerConfig.baseUrl == null) {
			return null;
		}
		return ServerConfig.baseUrl + "svc/" + nameOf(key);
	}

	private static String nameOf(String key) {
		if (key == null) {
			return "X";
		}
		String name = enabled ? names.get(key) : null;
		if (name == null) {
			name = findName(UrlConstants.class, key);
			if (name == null) {
				name = findName(ConfigConstants.class, key);
			}
			if (name == null) {
				name = "X";
			}
			if (enabled) {
				names.put(key, name);
			}
		}
		return name;
	}

	/** The name of the static String field of holder whose value equals key. */
	private static String findName(Class<?> holder, String key) {
		for (Field field : holder.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				try {
					if (key.equals(field.get(null))) {
						return field.getName();
					}
				} catch (IllegalAccessException e) {
					// public fields only
				}
			}
		}
		return null;
	}
}
