/*
 * Web view client for PayWebView that turns special links from the payment page into native
 * actions. shouldOverrideUrlLoading matches ConfigConstants.urlPrefix plus a command name.
 * Depending on the command, it opens other screens, leaves the page, sends an SMS after a
 * confirmation dialog, shows a download prompt, or starts a dialer intent, and any other URL gets
 * default handling. It also records OrderSnUsed, replaces the content with an error layout when a
 * load fails, and adjusts a stored pay value when a page starts.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URLDecoder;

final class PayWebViewClient2 extends WebViewClient {
	final PayWebView owner;
	
	PayWebViewClient2(PayWebView paywebview) {
		owner = paywebview;
	}

	public final void onPageFinished(WebView arg1, String arg2) {
		super.onPageFinished(arg1, arg2);
	}

	public final void onPageStarted(WebView arg1, String url, Bitmap bitmap) {
		super.onPageStarted(arg1, url, bitmap);
		// In pay-after-recharge mode, a value stored under key 2 becomes -4004 on each page start
		// unless it already holds -6004, which SmsSentReceiver2 writes after a successful SMS.
		// That value therefore survives later navigation.
		if ((owner.payAfterRecharge)	&& (PayCallbackHolder.hasValue(2)) && (PayCallbackHolder.getValue(2) != -6004))
			PayCallbackHolder.putValue(2, -4004);
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		// The whole content is swapped for the error layout, so the web view is no longer shown.
		owner.removeAllViews();
		owner.addView(LayoutInflater.from(owner.getContext()).inflate(LayoutIds.load_error, null),new LinearLayout.LayoutParams(-1, -1));
		((TextView)owner.findViewById(ResIds.error_text)).setText(description);
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// true means the URL was handled here and the WebView does not load it. Only the DownApp
		// branch and the fallback change this value.
		boolean flag = true;
		owner.orderSnUsed = url.indexOf("OrderSnUsed=") != -1 ? true:owner.orderSnUsed;

		// Matching uses indexOf, so the command can appear anywhere in the URL, and the first
		// branch that matches, in this order, wins.
		if (url.indexOf(ConfigConstants.urlPrefix + "QueryConsumeRecord") != -1)
			NavigationManager.showCategory(1107, null);
		else if (url.indexOf(ConfigConstants.urlPrefix + "QueryCreditRecord") != -1)
			NavigationManager.showCategory(1112, null);
		else if (url.indexOf(ConfigConstants.urlPrefix + "BackToClient") != -1){
			if (owner.orderSnUsed && !PendingPurchase.hasPending())
				NavigationManager.refreshCurrent();
			else {
				NavigationManager.showDefaultView(null);
			}
		}else if (url.indexOf(ConfigConstants.urlPrefix + "SmsSend") != -1) {
			// Each piece split on & is checked for a marker, and the text after the marker is
			// URL-decoded. For example, "...SmsSend&SPNo=123&Text=a%20b" gives SPNo "123" and Text
			// "a b".
			String[] arrayOfString1 = url.split("&");
			owner.smsParams.clear();
			for (String string : arrayOfString1) {
				if (string.indexOf("Text=") != -1) {
					String[] arrayOfString2 = string.split("Text=", -1);
					owner.smsParams.put("Text",URLDecoder.decode(arrayOfString2[1]));
				} else if (string.indexOf("SPNo=") != -1) {
					String[] arrayOfString2 = string.split("SPNo=", -1);
					owner.smsParams.put("SPNo", URLDecoder.decode(arrayOfString2[1]));
				} else if (string.indexOf("ReturnUrl=") != -1) {
					String[] arrayOfString2 = string.split("ReturnUrl=", -1);
					owner.smsParams.put("ReturnUrl", URLDecoder.decode(arrayOfString2[1]));
				}
			}
			// The dialog appears if any one of the three keys was found, so SPNo or Text may still
			// be null here.
			if (!owner.smsParams.isEmpty()) {
				final String spNo = (String)owner.smsParams.get("SPNo");
				final String smsText = (String)owner.smsParams.get("Text");
				new AlertDialog.Builder(owner.getContext())
						.setMessage(spNo + "\n" + smsText)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialoginterface, int i) {
								IntentFilter intentFilter = new IntentFilter();
								intentFilter.addAction("com.android.sms.ndsns.MESSAGE_SENT");
								// The receiver is registered just before sending and unregisters
								// itself on the first result.
								owner.getContext().registerReceiver(owner.smsSentReceiver,new IntentFilter("com.android.sms.ndsns.MESSAGE_SENT"));
								PayWebView.sendSms(owner.getContext(), spNo, smsText);
							}
						})
						.setNegativeButton(android.R.string.cancel, null)
						.setCancelable(false).create().show();
			}
		}
		else if (url.indexOf(ConfigConstants.urlPrefix + "DownApp") != -1) {
			// The prompt's return value decides whether the WebView skips loading the link.
			flag = new DownloadPromptDialog().showDownloadPrompt(owner, owner.getContext(), url);
		}else if (url.indexOf(ConfigConstants.urlPrefix + "CallPhone") != -1) {
			String s1 = null;
			String[] arrayOfString1 = url.split("&");
			String rawUrl;
			for (String string : arrayOfString1) {
				// Only the first PhoneNo= piece is used, and with none no dialer is started.
				if (string.indexOf("PhoneNo=") != -1) {
					String[] arrayOfString2 = string.split("PhoneNo=");
					rawUrl = URLDecoder.decode(arrayOfString2[1]);
					s1 = rawUrl;
					break;
				}
			}
			if (s1 != null) {
				try {
					(NavigationManager.getCurrentActivity()).startActivity( new Intent("android.intent.action.VIEW", Uri.parse("tel://" + s1)) );
				} catch (Exception localException) {
					// 无法拨号时忽略
				}
			}
			
		}else{
			// Links with no command go to the base WebViewClient.
			flag = super.shouldOverrideUrlLoading(webview, url);
		}
		return flag;
	}
}
