/*
 * Payment screen that loads a server page in a WebView and lets that page trigger native actions.
 * requestOrderSerial stores an order serial under FrameState id 5001 and opens the screen. onLoad
 * then either posts that serial through a PayRequestTask, or posts packed purchase details, or
 * plainly loads the session URL, tagging the URL with a Ver value for each path.
 * PayWebViewClient2, PayChromeClient and SmsSentReceiver2 read and write this view's
 * package-private fields, and buildActualUrl resolves the ReturnUrl after an SMS is sent.
 */
package com.nd.commplatform.request;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.gsm.SmsManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.widget.CacheEventListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

public final class PayWebView extends NdFrameInnerContent implements
		ResultUrlCallback, CacheEventListener {

	public static void requestOrderSerial(String orderSerial) {
		// The serial is stored under id 5001, which onLoad looks up and removes, so it drives a
		// single load.
		FrameState params = new FrameState(5001);
		params.setAttribute("OrderSerial", orderSerial);
		NavigationManager.showCategory(1114, params);
	}

	public PayWebView(Context context) {
		super(context);

		this.payAfterRecharge = false;
		this.smsHelper = new SmsSession(context);

	}

	WebView webView;
	
	ProgressBar progressBar;

	/**
	 * Session URL taken in onViewCreated. onLoad appends a Ver parameter to it, and
	 * SmsSentReceiver2 resolves relative return links against it.
	 */
	String url;

	WebViewClient webViewClient;

	// 是否是充值后直接支付
	boolean payAfterRecharge = false;
	/**
	 * Holds Text, SPNo and ReturnUrl parsed by PayWebViewClient2 from an SmsSend link. It is
	 * cleared before each parse and read by SmsSentReceiver2 after the send.
	 */
	HashMap smsParams = new HashMap();
	private SmsSession smsHelper;
	/**
	 * Registered just before each send and unregistered by itself on the first result, so one
	 * registration covers one send.
	 */
	BroadcastReceiver smsSentReceiver = new SmsSentReceiver2(this);

	/**
	 * Set once any intercepted URL contains OrderSnUsed= and never cleared. Together with
	 * PendingPurchase, it decides whether leaving the page refreshes the screen or goes to the
	 * default view.
	 */
	boolean orderSnUsed = false;
	
	private AsyncTask requestTask;

	@Override
	protected final View createContentView(LayoutInflater layoutInflater) {
		return layoutInflater.inflate(LayoutIds.pay_web_content, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		this.showTitleBar = false;
		this.showBackButton = false;
		this.contentTitle = null;
		this.rightButtonEnabled = false;
		this.rightButtonText = null;
		this.rightButtonListener = null;
		this.showBottomBar = false;
		this.showLeftButton = false;
	}

	@Override
	protected final void onViewCreated(View view) {
		progressBar = (ProgressBar) view.findViewById(ResIds.progress_bar);
		LinearLayout container = (LinearLayout) findViewById(ResIds.web_container);
		webView = (WebView) LayoutInflater.from(getContext()).inflate(LayoutIds.web_view, null);
		// 0 is SCROLLBARS_INSIDE_OVERLAY, and a background color of 0 is fully transparent.
		webView.setScrollBarStyle(0);
		webView.setBackgroundColor(0);
		webView.setVerticalScrollBarEnabled(true);
		webView.requestFocus();
		PlatformApi.getInstance();
		url = PlatformApi.getSessionUrl(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(0);
		// -1 is MATCH_PARENT for both width and height.
		container.addView(webView, new LinearLayout.LayoutParams(-1, -1));
	}

	@Override
	protected final void onLoad(boolean paramBoolean, int paramInt) {

		if (this.webView != null) {
			webView.requestFocus();
		}

		NavigationManager.getCurrentIntent().removeExtra(
				"ND2Bean91ManageView_smsValueParam");

		// Clients and the first load are set up only when paramBoolean is true. Otherwise the call
		// only refocuses the web view and drops the SMS extra.
		if (paramBoolean) {
			webView
					.setDownloadListener(new WebDownloadListener(null, webView));
			webViewClient = new PayWebViewClient2(this);
			webView.setWebViewClient(webViewClient);

			webView.setWebChromeClient(new PayChromeClient(this));

			// A stored FrameState means requestOrderSerial opened the screen, which leads to the
			// Ver=3 branch below.
			FrameState params = NavigationManager.getCallback(5001);
			if (params == null) {
				// The extra is read and then removed, so a later load of the same intent does not
				// repeat pay-after-recharge mode.
				this.payAfterRecharge = NavigationManager.getCurrentIntent()
						.getBooleanExtra("SNSBalanceNoEnoughView_payAfterRecharge",
								false);

				NavigationManager.getCurrentIntent().removeExtra(
						"SNSBalanceNoEnoughView_payAfterRecharge");

				if (this.payAfterRecharge) {
					// Ver=2 marks pay after recharge and Ver=1 the normal case. For example, a
					// session URL "...?s=x" becomes "...?s=x&Ver=1".
					this.url = (this.url + "&Ver=2");
				} else
					this.url = (this.url + "&Ver=1");
				NdBuyInfo localNdBuyInfo = null;

				Intent intent = NavigationManager.getCurrentIntent();
				// A pending purchase takes priority over the productInfo extra on the intent.
				if (PendingPurchase.hasPending())
					localNdBuyInfo = PendingPurchase.getBuyInfo();
				else
					localNdBuyInfo = (NdBuyInfo) intent
							.getParcelableExtra("productInfo");
				if (localNdBuyInfo == null) {// 没有购买信息时直接打开页面
					webView.loadUrl(this.url);
				} else {
					try {
						// The purchase fields are written as JSON, encoded in UTF-8 and wrapped by
						// RequestPacker with type 2. postUrl then sends the bytes as a POST body
						// to the tagged URL.
						JSONObject localJSONObject = new JSONObject();
						localJSONObject.put("CooOrderSerial",
								localNdBuyInfo.getProductName());
						localJSONObject.put("ProductId",
								localNdBuyInfo.getProductDesc());
						localJSONObject.put("ProductName",
								localNdBuyInfo.getProductCode());
						localJSONObject.put("ProductPrice",
								localNdBuyInfo.getPrice());
						localJSONObject.put("ProductOrginalPrice",
								localNdBuyInfo.getOriginalPrice());
						localJSONObject.put("ProductCount",
								localNdBuyInfo.getQuantity());
						localJSONObject.put("PayDescription",
								localNdBuyInfo.getCurrency());

						RequestPacker localRequestPacker = new RequestPacker(
								(byte) 2, (short) -1, getContext());

						byte[] arrayOfByte = localRequestPacker
								.pack(localJSONObject.toString().getBytes(
										"utf-8"));

						webView.postUrl(this.url, arrayOfByte);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				this.url += "&Ver=3";
				String orderSerial = (String) params
						.getAttribute("OrderSerial");
				// Removed right after reading, so the serial is consumed once.
				NavigationManager.removeCallbackById(5001);
				try {
					JSONObject localJSONObject = new JSONObject();
					localJSONObject.put("AgencyBuyOrderSerial", orderSerial);
					RequestPacker localRequestPacker = new RequestPacker(
							(byte) 0, (short) -1, getContext());
					byte[] arrayOfByte = localRequestPacker
							.pack(localJSONObject.toString().getBytes(
									"utf-8"));
					String uri = this.url;
					
			        // This request goes through HttpClient rather than the WebView, so the chrome
			        // client cannot drive the bar and it is shown here.
			        progressBar.setVisibility(ProgressBar.VISIBLE);
			        
					CookieSyncManager.createInstance(getContext());
					// CookieSyncManager.createInstance has to run before CookieManager is used on
					// older Android versions. Session cookies are then dropped before the POST.
					CookieManager.getInstance().removeSessionCookie();
					// 不自动跟随重定向，由请求任务自行处理
					DefaultHttpClient httpClient;
					{
						BasicHttpParams httpParams =  new BasicHttpParams();
						HttpClientParams.setRedirecting(httpParams, false);
						httpClient = new DefaultHttpClient(httpParams);
					}
					HttpPost httpPost = new HttpPost(uri);
					httpPost.setEntity(new ByteArrayEntity(arrayOfByte));
					httpPost.addHeader("Content-type", "text/html");
					httpPost.addHeader("Connection", "Close");
					
					// The task receives the POST and the client as its two parameters and is kept
					// in requestTask.
					requestTask=new PayRequestTask(this).execute(httpPost, httpClient);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			setCloseListener(this);
			this.smsHelper.setListener(this);
			SmsSession localSmsSession1 = this.smsHelper;
		}
	}

	@Override
	public final void onEvent(int paramInt) {
		if (1 == paramInt) {
			SmsSession localSmsSession = this.smsHelper;
		}
	}

	@Override
	public final void onResultUrl(String paramString) {
		// Null is ignored, and any other string is loaded into the web view as it is.
		if (paramString != null) {
			webView.loadUrl(paramString);
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Same rule as the BackToClient link in PayWebViewClient2. Returning true keeps the
			// back key from reaching the parent.
			if (this.orderSnUsed && !PendingPurchase.hasPending()) {
				NavigationManager.refreshCurrent();
			} else {
				NavigationManager.showDefaultView(null);
			}
			return true;
		}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Splits the text into SMS-sized parts and sends them as one multipart message. A single sent
	 * PendingIntent carries the action that SmsSentReceiver2 listens for, and the delivery list is
	 * empty.
	 */
	public static void sendSms(Context context, String spNo, String message) {
		SmsManager smsManager = SmsManager.getDefault();
		ArrayList<String> divideMessages = smsManager
				.divideMessage(message);

		ArrayList<PendingIntent> sendIntents = new  ArrayList<PendingIntent>(1);
		ArrayList<PendingIntent> deliveryIntents = new  ArrayList<PendingIntent>(1);
		Intent smsIntent = new Intent("com.android.sms.ndsns.MESSAGE_SENT");
		sendIntents.add(PendingIntent.getBroadcast(
				context, 0, smsIntent, 0));

		smsManager.sendMultipartTextMessage(spNo, null, divideMessages, sendIntents,
				deliveryIntents);
	}

	// 将相对地址按当前页面地址补全为完整地址
	static String buildActualUrl(String oldurl, String reference) {

		String newurl = null;
	
		// A null, empty, or absolute http/https reference is returned unchanged.
		if (reference != null && reference.length() != 0 && !reference.startsWith("http://")
				&& !reference.startsWith("https://")) {
			if (reference.charAt(0) == '/') {
				// 站点根目录
				if (oldurl.startsWith("http://") || oldurl.startsWith("https://")) {
					// normalizing the uri.
					String[] splitBySlash = oldurl.split("//");
					String[] splitByColon = splitBySlash[1].split("/");
					newurl = splitBySlash[0] + "//" + splitByColon[0]
							+ reference;
				} else {
					newurl = reference;
				}
			} else {
				int endIndex = oldurl.lastIndexOf('/');
				if (endIndex > 0 && oldurl.charAt(endIndex - 1) == '/') {
					newurl = oldurl + "/" + reference;
				} else {
					endIndex++;
					newurl = oldurl.substring(0, endIndex) + reference;
				}
			}
		}else {
			newurl = reference;
		}

		return newurl;
				
	}
}
