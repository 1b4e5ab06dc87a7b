package com.nd.dianjin;

import android.content.Context;
import android.util.Log;

import com.nd.dianjin.listener.AppActivatedListener;

/**
 * Stand-in for the offer-wall SDK (the SDK and its server are not available). showOfferWall only
 * writes a log line; it never reports an activated app by itself. An activation with its reward
 * is reported only when a caller (e.g. a test) calls {@link #reportAppActivated}.
 */
public final class DianJinPlatform {
	public enum Oriention {
		LANDSCAPE
	}

	private static AppActivatedListener listener = null;

	private DianJinPlatform() {
	}

	public static void initialize(Context context, int appId, String appKey) {
		Log.d("DianJinStub", "initialize " + appId);
	}

	public static void setAppActivatedListener(AppActivatedListener appActivatedListener) {
		listener = appActivatedListener;
	}

	public static void showOfferWall(Context context, Oriention oriention) {
		Log.d("DianJinStub", "showOfferWall " + oriention);
	}

	/** Reports to the registered listener what the offer wall would report after an activation. */
	public static void reportAppActivated(int code, Float reward) {
		if (listener != null) {
			listener.onAppActivatedResponse(code, reward);
		}
	}
}
