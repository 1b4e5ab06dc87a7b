/*
 * Frame page that shows an app center web page for one app id, which arrives through FrameState
 * 3010 from openAppPage. onLoad loads the page directly when a user id is cached. Otherwise it
 * first requests init data through retryLogin, and PageLoadCallback then either loads the page or
 * retries. Two consecutive failures end in the error view.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class WebFrameContent extends NdFrameInnerContent {

	private AppCenterHelper  presenter ;
	private WebView webView ;
	private ProgressBar progressBar;
	private View  errorView;
	private int  appId;
	private LayoutInflater inflater;

	public WebFrameContent(Context context) {
		super(context);
	}

	public static void open(Context context) {
		NavigationManager.startControlCenter(context, 3, 4, null);
	}

    public static void openAppPage(int appId2) {
        FrameState state = new FrameState(3010);
        state.setAttribute("APP_KEY", appId2);
        NavigationManager.showCategory(4, state);
    }

    /**
     * Trace: with retryCount 0 the first request is sent. A failure makes it 1 and sends a second
     * request; a second failure makes it 2 and shows the load-failed text instead.
     */
    final void retryLogin(int index3) {
    	webView.setVisibility(View.INVISIBLE);
        if (retryCount >= 2) {
            ((TextView) errorView.findViewById(ResIds.errorText)).setText(StringIds.loadFailed);
            errorView.setVisibility(View.VISIBLE);
        } else {
        	PageLoadCallback callback = new PageLoadCallback(this,index3);
        	// The callback is registered with the frame and paired with adjustLoadDepth(true);
        	// PageLoadCallback lowers the depth when it runs.
        	registerPending(callback);
        	adjustLoadDepth(true);
        	PlatformApi.getInstance().requestInitData(getContext(), callback);
        }
    }

    final void loadPage(int arg) {
        webView.setVisibility(View.VISIBLE);
        // The presenter builds the URL from the stored app id and the requested index.
        webView.loadUrl(this.presenter.buildUrl(appId, arg));
    }

	
	@Override
	protected View createContentView(LayoutInflater inflater2) {
		// The inflater is kept for onViewCreated, which inflates the web view with it and also
		// relies on presenter being created here.
		inflater = inflater2;
		presenter =  new AppCenterHelper(this);
		return presenter.createView(inflater2);
	}
	
    @Override
    public NdFrameInnerContent openContent(int index) {
    	// Refreshes the presenter before the base class opens the content.
    	presenter.refresh();
        return super.openContent(index);
    }
    
    
    @Override
    protected void onBeforeCreateView() {
    	FrameState state = NavigationManager.getCallback(3010);
        if (state != null) {
            // appId keeps its previous value when no state was passed; entry 3010 is removed after
            // it is read.
            appId = ((Integer) state.getAttribute("APP_KEY"));
        }
        NavigationManager.removeCallbackById(3010);
        showTitleBar = false;
        reusable = true;
        refreshEnabled = false;
    }

    @Override
    protected void onViewCreated(View contentView) {
    	LinearLayout contentLayout = (LinearLayout) findViewById(ResIds.webContainer);
		webView = (WebView) inflater.inflate(LayoutIds.webView, null);
		progressBar = (ProgressBar) findViewById(ResIds.loadingProgress);
		errorView =  findViewById(ResIds.errorLayout);
		WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Color 0 is transparent, so the frame background shows through.
        webView.setBackgroundColor(0);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(true);
        presenter.setupWebView(errorView, webView, progressBar, false);
		// -1 is MATCH_PARENT for both width and height.
		contentLayout.addView(webView, new LinearLayout.LayoutParams(-1,-1));
    }

    /**
     * Counts consecutive init-data failures; PageLoadCallback resets it on success.
     */
    int retryCount = 0;
    @Override
    protected void onLoad(boolean flag, int index) {
    	// Only a load with flag true does anything.
    	if (flag) {
            PlatformApi.getInstance();
            String cachedUin = PlatformApi.getUserId();
            // A null or blank cached user id counts as not logged in.
            boolean login = ((cachedUin == null) || (cachedUin.trim().equals(""))) ? false
                    : true;
            if (login == false) {
                retryLogin(index);
                return;
            } else {
                loadPage(index);
                return;
            }
        }
    }

}
