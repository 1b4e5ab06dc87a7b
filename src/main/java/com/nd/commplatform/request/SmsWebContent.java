/*
 * Shows the pay page in a WebView and sends SMS on the page's request. onViewCreated builds the
 * WebView and reads the session pay URL; the first onLoad attaches the clients and loads that URL.
 * WebNavClient fills smsParams from SmsSend links and calls sendSms, and SmsSentReceiver then
 * loads the ReturnUrl. orderSnUsed decides whether leaving refreshes the current view or goes to
 * the default view.
 */
package com.nd.commplatform.request;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.gsm.SmsManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.widget.CacheEventListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.ArrayList;
import java.util.HashMap;

public final class SmsWebContent extends NdFrameInnerContent implements
		ResultUrlCallback, CacheEventListener {
	/**
	 * When set, a successful SMS also stores a code in PayCallbackHolder; it starts false.
	 */
	boolean refreshOnReturn = false;
	WebView webView;
	String url;
	ProgressBar progressBar;
	/**
	 * Raw map of the Text, SPNo and ReturnUrl fields parsed from the latest SmsSend link.
	 */
	HashMap smsParams = new HashMap();
	/**
	 * A single receiver instance, registered before each send and unregistered when its result
	 * arrives.
	 */
	BroadcastReceiver sentReceiver = new SmsSentReceiver(this);
	WebViewClient webViewClient;
	boolean orderSnUsed = false;
	private SmsSession smsHelper;

	public SmsWebContent(Context context) {
		super(context);
		refreshOnReturn = false;
		smsHelper = new SmsSession(context);
	}

	// Resolves a possibly relative return URL against the page URL
	static String resolveUrl(String url, String returnUrl) {
		if (returnUrl != null && returnUrl.length() != 0
				&& !returnUrl.startsWith("http://")
				&& !returnUrl.startsWith("https://")) {
			if (returnUrl.charAt(0) != '/') {
				int lastIndex = url.lastIndexOf('/');
				if (lastIndex > 0 && url.charAt(lastIndex - 1) == '/') {
					returnUrl = url + "/" + returnUrl;
				} else {
					returnUrl = url.substring(0, lastIndex + 1)
							+ returnUrl;
				}
			} else if (url.startsWith("http://")
					|| url.startsWith("https://")) {
				String[] tmps = url.split("//");
				String[] tmps2 = tmps[1].split("/");
				returnUrl = tmps[0] + "//" + tmps2[0] + returnUrl;
			}
		}
		return returnUrl;
	}

	public static void sendSms(Context context, String destinationNum,
			String message) {
		SmsManager smsm = SmsManager.getDefault();
		ArrayList msgContentsList = smsm.divideMessage(message);
		ArrayList deliveryIntentList = new ArrayList(1);
		ArrayList sentItentList = new ArrayList(1);
		// This action is the one SmsSentReceiver and WebNavClient's filter match.
		Intent sentInten = new Intent("com.android.sms.ndsns.MESSAGE_SENT");
		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
				sentInten, 0);
		sentItentList.add(sentPI);
		smsm.sendMultipartTextMessage(destinationNum, null, msgContentsList,
				sentItentList, deliveryIntentList);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.smsWeb, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = false;
		showBackButton = false;
		contentTitle = null;
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showFooter = false;
		reusable = false;
	}

	@Override
	protected final void onViewCreated(View view) {
		progressBar = (ProgressBar) view.findViewById(ResIds.webProgress);
		LinearLayout layout = (LinearLayout) findViewById(ResIds.webContainer);
		this.webView = new WebView(getContext());
		webView.setScrollBarStyle(0);
		webView.setBackgroundColor(0);
		webView.setVerticalScrollBarEnabled(true);
		this.url = PlatformApi.getInstance().getSessionUrlForPay(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(0);
		layout.addView(this.webView, new LinearLayout.LayoutParams(-1, -1));
	}

	@Override
	protected final void onLoad(boolean isOnCreate, int response) {
		if (webView != null) {
			webView.requestFocus();
		}
		// The extra is removed on every load, whether or not it is the first.
		NavigationManager.getCurrentIntent().removeExtra(
				"ND2Bean91ManageView_smsValueParam");
		// The clients are attached and the page loaded only when the view is first created; later
		// loads only refocus the WebView.
		if (isOnCreate) {
			webView.setDownloadListener(new WebDownloadListener(null, webView));
			webViewClient = new WebNavClient(this, (byte) 0);
			webView.setWebViewClient(webViewClient);
			webView.setWebChromeClient(new WebDialogChromeClient(this, (byte) 0));
			this.webView.loadUrl(this.url);
			setCloseListener(this);
			this.smsHelper.setListener(this);
			SmsSession localUnionPayBroker = this.smsHelper;
		}
	}

	@Override
	public final void onEvent(int event) {
		if (1 == event) {
			SmsSession localUnionPayBroker = this.smsHelper;
		}
	}

	@Override
	public final void onResultUrl(String url) {
		// A null URL is ignored.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back works like the BackToClient link: it refreshes the current view when an order
			// serial was used and nothing is pending, otherwise it shows the default view. The key
			// is always consumed.
			if (orderSnUsed && !PendingPurchase.hasPending()) {
				NavigationManager.refreshCurrent();
			} else {
				NavigationManager.showDefaultView(null);
			}
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
}
