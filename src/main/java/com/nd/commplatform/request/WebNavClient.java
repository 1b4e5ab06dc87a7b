/*
 * Watches link loads in the SmsWebContent WebView and turns links containing
 * ConfigConstants.urlPrefix plus a command name into native actions: record screens, leaving the
 * page, sending an SMS, a download prompt or dialling. It also tracks orderSnUsed, overwrites key
 * 2 in PayCallbackHolder when a page starts, and replaces the content with an error view when
 * loading fails.
 */
package com.nd.commplatform.request;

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

final class WebNavClient extends WebViewClient {
	final SmsWebContent owner;

	private WebNavClient(SmsWebContent owner) {
		this.owner = owner;
	}

	WebNavClient(SmsWebContent owner, byte unused) {
		this(owner);
	}

	/**
	 * True only when the WebView's current URL has the same host as the pay URL, ignoring case; an
	 * SMS is sent only from that host.
	 */
	private boolean isFromPayPage(WebView view) {
		String current = view.getUrl();
		if (current == null || owner.url == null) {
			return false;
		}
		String host = Uri.parse(owner.url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// A value already stored under key 2 is overwritten with -24003 as soon as the next page
		// starts.
		if (PayCallbackHolder.hasValue(2)) {
			PayCallbackHolder.putValue(2, -24003);
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The whole content, WebView included, is replaced by the error layout showing the
		// description.
		owner.removeAllViews();
		owner.addView(LayoutInflater.from(owner.getContext()).inflate(
				LayoutIds.loadError, null), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		((TextView) owner.findViewById(ResIds.errorText)).setText(description);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Defaults to true, so matched commands never load in the WebView; only the DownApp branch
		// and non-command links change it.
		boolean result = true;
		// Once any link contains OrderSnUsed=, the flag stays true for the life of this content.
		owner.orderSnUsed = (url
				.indexOf("OrderSnUsed=") != -1) ? true
				: owner.orderSnUsed;
		// Commands are found as substrings anywhere in the URL and checked in this order, so the
		// first match wins.
		if (url.indexOf(ConfigConstants.urlPrefix
				+ "QueryConsumeRecord") != -1) {
			NavigationManager.showCategory(1107, null);
		} else if (url.indexOf(ConfigConstants.urlPrefix
				+ "QueryCreditRecord") != -1) {
			NavigationManager.showCategory(1112, null);
		} else if (url.indexOf(ConfigConstants.urlPrefix
				+ "BackToClient") != -1) {
			if (owner.orderSnUsed && !PendingPurchase.hasPending()) {
				NavigationManager.refreshCurrent();
			} else {
				NavigationManager.showDefaultView(null);
			}
		} else if (url.indexOf(ConfigConstants.urlPrefix
				+ "SmsSend") != -1) {
			// Parts split on & are matched by substring, so "Text=hi%20there" decodes to "hi
			// there", and a later part with the same key overwrites an earlier one. The map is
			// cleared first so fields from an earlier link do not carry over.
			String[] paralist = url.split("&");

			owner.smsParams.clear();
			for (String param : paralist) {
				if (param
						.indexOf("Text=") != -1) {
					String[] value = param
							.split("Text=", -1);
					owner.smsParams.put("Text",
							URLDecoder.decode(value[1]));
				} else if (param.indexOf("SPNo=") != -1) {
					String[] value = param.split("SPNo=", -1);
					owner.smsParams.put("SPNo",
							URLDecoder.decode(value[1]));
				} else if (param.indexOf("ReturnUrl=") != -1) {
					String[] value = param.split("ReturnUrl=", -1);
					owner.smsParams.put("ReturnUrl",
							URLDecoder.decode(value[1]));
				}
			}
			// Nothing is sent when no field was found or the page is not on the pay host.
			if (!owner.smsParams.isEmpty() && isFromPayPage(view)) {
				IntentFilter receiverFilter2 = new IntentFilter();
				receiverFilter2.addAction("com.android.sms.ndsns.MESSAGE_SENT");
				owner.getContext().registerReceiver(owner.sentReceiver,
						new IntentFilter("com.android.sms.ndsns.MESSAGE_SENT"));
				owner.sendSms(owner.getContext(), (String) owner.smsParams.get("SPNo"),
						(String) owner.smsParams.get("Text"));
			}
		} else if (url.indexOf(ConfigConstants.urlPrefix
				+ "DownApp") != -1) {
			DownloadPromptDialog dialog = new DownloadPromptDialog();
			// The prompt's return value decides whether the WebView skips this load.
			result = dialog.showDownloadPrompt(owner, owner.getContext(), url);
		} else {
			if (url.indexOf(ConfigConstants.urlPrefix
					+ "CallPhone") != -1) {
				String PhoneNo = null;
				// Only the first PhoneNo= part is used; the decoded number is opened through a
				// VIEW intent with a tel URI, and a failure to start it is ignored.
				String[] paralist = url.split("&");

				for (String param : paralist) {
					if (param.indexOf("PhoneNo=") != -1) {
						String[] value = param
								.split("PhoneNo=");
						PhoneNo = URLDecoder.decode(value[1]);
						break;
					}
				}
				if (PhoneNo != null) {
					Intent intent = new Intent("android.intent.action.VIEW",
							Uri.parse("tel://" + PhoneNo));
					try {
						NavigationManager.getCurrentActivity().startActivity(
								intent);
					} catch (Exception ex) {
					}
				}
			} else {
				// Other links get the default WebViewClient decision.
				result = super.shouldOverrideUrlLoading(view, url);
			}
		}
		return result;
	}
}
