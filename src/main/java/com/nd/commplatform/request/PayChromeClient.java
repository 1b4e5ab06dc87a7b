/*
 * Chrome client for PayWebView's web view. It replaces JavaScript alert and confirm with native
 * dialogs that can only be closed through a button, drives the owner's progress bar from load
 * progress, and returns to the default view when the page closes its window.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class PayChromeClient extends WebChromeClient {
	final PayWebView owner;
	
	PayChromeClient(PayWebView paywebview) {
		owner = paywebview;
	}

	public final void onCloseWindow(WebView arg1) {
		NavigationManager.showDefaultView(null);
	}

	public final boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		new AlertDialog.Builder(owner.getContext())
				.setMessage(message).setPositiveButton(
						android.R.string.ok, new JsAlertListener(this, result)).setCancelable(
						false).create().show();
		// Returning true tells the WebView that the dialog is handled here. The JsResult is
		// settled later by the button listener, and setCancelable(false) means the user must press
		// one.
		return true;
	}

	public final boolean onJsConfirm(WebView view, String url,
			String message, JsResult result) {
		(new AlertDialog.Builder(owner.getContext())).setMessage(
				message).setPositiveButton(android.R.string.ok, new JsConfirmListener(this, result)).setNeutralButton(
				android.R.string.cancel, new JsCancelListener(this, result)).setCancelable(false).create().show();
		return true;
	}

	@Override
    public final void onProgressChanged(WebView view, int newProgress) {  
        // Any progress from 0 to 99 shows the bar, and 100 hides it.
        if (newProgress >= 0 && newProgress < 100) {  
        	owner.progressBar.setVisibility(ProgressBar.VISIBLE);
        }else{  
        	owner.progressBar.setVisibility(ProgressBar.GONE);
        }  
    }
}
