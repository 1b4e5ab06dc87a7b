package com.nd.commplatform.request;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Start-up step of PaymentManager.init that needs only a context: it records whether a usable SIM
 * card is present (1) or not (0), which PlatformApi.hasSimCard reads for the SMS pages.
 */
final class AppStarter {
	static void start(Context context) {
		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		PlatformState.simCardState = (telMgr != null && telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) ? 1 : 0;
	}
}
