/*
 * Receives the sent-status broadcast for the SMS started from PayWebViewClient2's SmsSend dialog.
 * It unregisters itself on the first matching broadcast, so each registration handles one send. On
 * RESULT_OK it loads ReturnUrl resolved against the owner's url and, in pay-after-recharge mode,
 * stores -6004 under key 2. Every other result shows a send-failed message.
 */
package com.nd.commplatform.request;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

final class SmsSentReceiver2 extends BroadcastReceiver {

	final PayWebView owner;
	
	SmsSentReceiver2(PayWebView paywebview) {
		owner = paywebview;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.sms.ndsns.MESSAGE_SENT") && "com.android.sms.ndsns.MESSAGE_SENT".equals(intent.getAction()))
		{
			// getResultCode returns the code the system set on the sent PendingIntent created in
			// PayWebView.sendSms.
			int reason = getResultCode();
			context.unregisterReceiver(owner.smsSentReceiver);
			switch (reason) {
			case Activity.RESULT_OK:
				if (owner.smsParams.get("ReturnUrl") != null && owner.webViewClient != null ) {
					// ReturnUrl may be relative, so buildActualUrl completes it against the
					// payment page URL.
					owner.webView.loadUrl(PayWebView.buildActualUrl(owner.url,(String)owner.smsParams.get("ReturnUrl")));
				}
				if (owner.payAfterRecharge) {
					// PayWebViewClient2.onPageStarted leaves this value alone, so it survives the
					// ReturnUrl load just started.
					PayCallbackHolder.putValue(2, -6004);
				}
				break;
			case SmsManager.RESULT_ERROR_RADIO_OFF:
			case SmsManager.RESULT_ERROR_NULL_PDU:
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				ErrorHandler.showMessage(context, context.getString(StringIds.sms_send_failed));
				
				break;
			// Any result code not listed above also counts as a failed send.
			default:
				ErrorHandler.showMessage(context, context.getString(StringIds.sms_send_failed));
				break;
			}
		}
	}
}
