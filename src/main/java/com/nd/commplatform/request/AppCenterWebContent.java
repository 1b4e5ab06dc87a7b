/*
 * Shows the app-center page inside a platform frame. createContentView builds the AppCenterHelper
 * and layout, onViewCreated inflates a WebView into the container for the helper to configure, and
 * onLoad chooses and loads the start URL. That URL depends on login state, on a pendingUrl set by
 * openUrl, and on an app id passed through frame message 119 by openAppCenter. openUrl stores its
 * target, then either launches the SNS login activity for guest users or opens the pay center.
 * createContentView must run before onViewCreated, which uses the stored inflater and helper.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.entry.LoginType;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class AppCenterWebContent extends NdFrameInnerContent {
	
	/**
	 * Saved in createContentView so onViewCreated can inflate the WebView.
	 */
	private LayoutInflater inflater;
	private AppCenterHelper helper;
	/**
	 * Static, so a URL set by openUrl survives until the next onLoad on any instance uses it, or
	 * until clearPendingUrl.
	 */
	private static String pendingUrl = null;
	private ProgressBar progressBar;
	private View errorView;
    private WebView webView;

	/**
	 * Message id 119 carries the app id; onLoad reads it and removes it, so it applies only
	 * once.
	 */
	public static void openAppCenter(String gameId) {
		if (gameId == null || gameId.length() == 0) {
		    // Without a game id the category opens with no message, so onLoad appends no appID.
		    NavigationManager.showCategory(601, null);
		} else {
			FrameState msg = new FrameState(119);
			msg.setAttribute("appId", gameId);
			NavigationManager.showCategory(601, msg);
		}
	}

	public static void clearPendingUrl() {
		pendingUrl = null;
	}

	public AppCenterWebContent(Context context) {
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		this.inflater = inflater;
		helper = new AppCenterHelper(this);
		return helper.createView(inflater);
	}

	@Override
	public final NdFrameInnerContent openContent(int tabCount) {
		// Needs the WebView set up in onViewCreated, since refresh uses the helper's stored
		// WebView.
		helper.refresh();
		return super.openContent(tabCount);
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = false;
		allowBack = true;
		rightButtonEnabled = false;
	}
	
	@Override
	protected final void onViewCreated(View view) {
		LinearLayout parent = (LinearLayout) findViewById(ResIds.web_container);
		webView = (WebView) inflater.inflate(LayoutIds.web_view, null);
		progressBar = (ProgressBar)findViewById(ResIds.progress_bar);
		errorView = findViewById(ResIds.error_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(true);
		// This content always passes true for accountSwitched.
		helper.setupWebView(errorView, webView, progressBar, true);
		parent.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}	
	
	@Override
	protected final void onLoad(boolean limit, int searchCriteria) {
		// Nothing is loaded unless limit is true.
		if (!limit)
			return;
		String url;
		String appId = null;
		
		FrameState msg = NavigationManager.getCallback(119);
		if (msg != null) {
			appId = (String)msg.getAttribute("appId");
			NavigationManager.removeCallbackById(119);
		}
		// When logged in, the session id follows the base address, then either &Url= with
		// pendingUrl (which is then cleared) or &appID=. A pendingUrl takes precedence over an app
		// id.
		if (PlatformApi.getInstance().isLoggedIn()) {
		    String baseUrl = PlatformApi.getInstance().getSessionUrlForKey(ConfigConstants.encodedValueA);
		    StringBuilder bui = new StringBuilder(baseUrl);
		    bui.append(PlatformApi.getInstance().getSessionId());
		    if (pendingUrl != null) {
		    	bui.append("&Url=");
		    	bui.append(pendingUrl);
		    	pendingUrl = null;
		    }
		    else if (appId != null) {
		    	bui.append("&appID=");
		    	bui.append(appId);
		    }
		    url = bui.toString();
		} else {
			// When not logged in but a non-blank user id exists, that id replaces the session id
			// and only appID can follow; any pendingUrl stays set for a later load.
			String uuid = PlatformApi.getInstance().getUserId();
			if (uuid != null && !uuid.trim().equals("")) {
			    String baseUrl = PlatformApi.getInstance().getSessionUrlForKey(ConfigConstants.encodedValueA);
			    StringBuilder bui = new StringBuilder(baseUrl);
			    bui.append(uuid);
		    	if (appId != null) {
			    	bui.append("&appID=");
			    	bui.append(appId);
		    	}
			    url = bui.toString();
			} else {
			    String baseUrl = PlatformApi.getInstance().getSessionUrlForKey(ConfigConstants.encodedValueA);
				// With no user id, the base is cut at the first '?', so appID starts a new query;
				// for example, "a/b?s=" with app id 7 becomes "a/b?appID=7".
				String trimUrl = baseUrl.split("\\?")[0];
			    StringBuilder bui = new StringBuilder(trimUrl);
		    	if (appId != null) {
		    		bui.append("?appID=");
			    	bui.append(appId);
		    	}
			    url = bui.toString();
			}
		}
		webView.loadUrl(url);
	}
	
	/**
	 * The URL is stored before anything else, so it is used by whichever login or pay-center path
	 * ends in onLoad.
	 */
	public final void openUrl(String url) {
		pendingUrl = url;
		LoginType loginType = PaymentManager.getInstance().getUserProfile();
		// Guest users go to the login activity; the listener keeps whether a login existed at this
		// moment.
		if (loginType == LoginType.GuestLogin) {
			boolean isLoggedIn = PlatformApi.getInstance().isLoggedIn();
			final Context context = getContext();
	        CallbackHub.resultListener = new AccountSwitchListener(this, isLoggedIn);
			PayCallbackHolder.putValue(1, 0xfffffff4);
			Intent intent = new Intent();
			intent.setClass(context, SNSLoginActivity.class);
			intent.putExtra("intent_category", -1);
			intent.putExtra("intent_view", 1014);
			intent.putExtra("intent_control_center", true);
			// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that
			// is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			boolean isLoggedIn = PlatformApi.getInstance().isLoggedIn();
			final Context context = getContext();
			// The load depth is adjusted before the pay center opens, and the callback receives
			// the login state captured here.
			adjustLoadDepth(true);
			PaymentManager.getInstance().openPayCenter(context, true, "",
					new AccountCheckCallback(this, isLoggedIn));
		}
	}
}
