package com.nd.commplatform.request;

import android.app.Activity;

/**
 * The greeting shown when the platform screens are first left after a login.
 */
public final class Toaster {

	private Toaster() {
	}

	public static void show(Activity activity) {
		String name = PlatformState.nickName != null ? PlatformState.nickName : PlatformState.userName;
		ErrorHandler.showMessage(activity, name == null ? "欢迎您" : "欢迎您，" + name);
	}
}
