/*
 * Handles page events for WebViewPanel. JavaScript alerts and confirms become native dialogs, the
 * panel's progress bar shows while a page loads, and a page closing its window returns the frame
 * to the default view.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeDialogClient extends WebChromeClient {
	final WebViewPanel panel;

	WebChromeDialogClient(WebViewPanel panel) {
		super();
		this.panel = panel;
	}

	public final void onCloseWindow(WebView view) {
		NavigationManager.showDefaultView((FrameState)null);
	}

	public final boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(panel.getContext());
		// The dialog is not cancelable, so back or an outside touch cannot dismiss it, and the
		// script's JsResult is settled only through OK.
		builder.setMessage(message)
		.setPositiveButton(android.R.string.ok, new JsAlertOkListener3(this, result))
		.setCancelable(false)
		.create()
		.show();
		// Returning true tells the WebView this client handled the alert, so it shows no dialog of
		// its own.
		return true;
	};

	public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(panel.getContext());
		dialog.setMessage(message);
		dialog.setPositiveButton(android.R.string.ok, new JsConfirmOkListener4(this, result));
		// Cancel sits in the neutral slot. With cancelable off, OK and cancel are the only ways to
		// close the dialog.
		dialog.setNeutralButton(android.R.string.cancel, new JsCancelClickListener2(this, result));
		dialog.setCancelable(false);
		dialog.create();
		dialog.show();
		return true;
	};
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Values 0 to 99 show the bar, for example 42. A value of 100 marks the page as loaded and
		// hides the bar.
		if (newProgress >= 0 && newProgress < 100) {
			panel.progressBar.setVisibility(View.VISIBLE);
		} else {
			panel.progressBar.setVisibility(View.GONE);
		}
	}
}
