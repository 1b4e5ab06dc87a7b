/*
 * Gives the SmsWebContent WebView native dialogs for JavaScript alert and confirm, and shows or
 * hides its progress bar. When the page closes its window, it returns to the default view.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class WebDialogChromeClient extends WebChromeClient {
	final SmsWebContent owner;

	private WebDialogChromeClient(SmsWebContent owner) {
		this.owner = owner;
	}

	WebDialogChromeClient(SmsWebContent owner, byte unused) {
		this(owner);
	}

	@Override
    public final void onCloseWindow(WebView webview) {
		NavigationManager.showDefaultView(null);
    }

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// The dialog cannot be cancelled, so the page stays blocked until OK confirms the
		// JsResult. Returning true tells the WebView the alert is handled here.
		AlertDialog alert = new AlertDialog.Builder(owner.getContext())
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result)).setCancelable(false).create();
		alert.show();
		return true;
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok,
				new JsConfirmOkListener(this, result));
		// Cancel is the neutral button; because cancelling is disabled, one of the two buttons
		// must settle the JsResult.
		builder.setNeutralButton(android.R.string.cancel,
				new JsConfirmCancelListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// The bar shows while progress is 0 to 99 and hides at 100.
		if (newProgress >= 0 && newProgress < 100) {
			owner.progressBar.setVisibility(ProgressBar.VISIBLE);
		} else {
			owner.progressBar.setVisibility(ProgressBar.GONE);
		}
	}
}
