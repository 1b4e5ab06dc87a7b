/*
 * Receives the broadcast for an SMS sent by SmsWebContent.sendSms and reacts to its result. It
 * unregisters itself on the first matching broadcast, so each send needs a new registration, which
 * WebNavClient makes before sending.
 */
package com.nd.commplatform.request;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.webkit.WebView;

final class SmsSentReceiver extends BroadcastReceiver {
	final SmsWebContent owner;

	SmsSentReceiver(SmsWebContent owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!intent.getAction().equals("com.android.sms.ndsns.MESSAGE_SENT")) {
			return;
		}
		if (!"com.android.sms.ndsns.MESSAGE_SENT".equals(intent.getAction())) {
			return;
		}
		int resultCode = getResultCode();
		context.unregisterReceiver(owner.sentReceiver);
		switch (resultCode) {
		// If the page gave a ReturnUrl and the web client is set, the page loads it, resolved
		// against the pay URL; with refreshOnReturn set, -6004 is also stored under key 2.
		case Activity.RESULT_OK:
			if (owner.smsParams.get("ReturnUrl") != null
					&& owner.webViewClient != null) {
				WebView webview = owner.webView;
				webview.loadUrl(SmsWebContent.resolveUrl(owner.url,
						(String) owner.smsParams.get("ReturnUrl")));
			}
			if (!(owner.refreshOnReturn)) {
				break;
			}
			PayCallbackHolder.putValue(2, -6004);
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			ErrorHandler.showMessage(context, context
					.getString(StringIds.smsSendFailed));
			break;
		// Every other result code shows the same failure message.
		default:
			ErrorHandler.showMessage(context, context
					.getString(StringIds.smsSendFailed));
			break;
		}
	}
}
