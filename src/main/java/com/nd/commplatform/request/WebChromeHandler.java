/*
 * Handles WebContentView's page chrome. JavaScript alerts and confirms become non-cancelable
 * dialogs whose buttons resolve the JsResult through the listener classes. Page progress toggles
 * the owner's progress bar, and a window close returns to the default view.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeHandler extends WebChromeClient {
	final WebContentView owner;

	@Override
    public final void onCloseWindow(WebView window) {
        NavigationManager.showDefaultView((FrameState) null);
    }

    @Override
	public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(owner.getContext())
	        	.setMessage(message)
	        	.setPositiveButton(android.R.string.ok, new JsAlertOkListener2(this, result))
	        	.setCancelable(false).create().show();
        return true;
    }

    @Override
	public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
    	builder.setMessage(message);
    	builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener2(this, result));
    	builder.setNeutralButton(android.R.string.cancel, new JsConfirmCancelListener2(this, result));
    	builder.setCancelable(false);
    	builder.create();
    	builder.show();
    	return true;
    }

    @Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Progress 0 to 99 shows the bar; 100 or any out-of-range value hides it.
		if (newProgress >= 0 && newProgress < 100) {
			owner.progressBar.setVisibility(View.VISIBLE);
		} else {
			owner.progressBar.setVisibility(View.GONE);
		}
	}

    private WebChromeHandler(WebContentView webcontentview) {
		owner = webcontentview;
	}


	/**
	 * The byte argument is ignored; this constructor only reaches the private one.
	 */
	WebChromeHandler(WebContentView webcontentview, byte b) {
		this(webcontentview);
	}
}
