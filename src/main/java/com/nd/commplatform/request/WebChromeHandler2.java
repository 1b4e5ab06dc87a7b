/*
 * Chrome client for WebBindFrame's web view: it shows JavaScript alert and confirm prompts as
 * native dialogs the user can't dismiss without a button, drives the frame's progress bar, and
 * returns to the default view when the page closes its window.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeHandler2 extends WebChromeClient
{
	final WebBindFrame content;
	
	WebChromeHandler2(WebBindFrame content)
	{
		this.content = content;
	}

	@Override
	public final void onCloseWindow(WebView window)
	{
		NavigationManager.showDefaultView(null);
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result)
	{
		new AlertDialog.Builder(content.getContext())
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new JsAlertClickListener2(this, result))
				.setCancelable(false).create().show();
		// Returning true tells the WebView the alert is handled here, so the page waits until the
		// OK listener confirms result.
		return true;
	}
	
	@Override
	public final boolean onJsConfirm(WebView view, String url, String message,
			JsResult result)
	{
		AlertDialog.Builder b = new AlertDialog.Builder(content.getContext());
		b.setMessage(message);
		b.setPositiveButton(android.R.string.ok,
				new JsConfirmClickListener2(this, result));
		b.setNeutralButton(android.R.string.cancel,
				new JsCancelClickListener3(this, result));
		b.setCancelable(false);
		b.create();
		b.show();
		return true;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		// Example: progress 42 shows the bar and 100 hides it.
		if (newProgress >= 0 && newProgress < 100)
			content.progressBar.setVisibility(View.VISIBLE);
		else
			content.progressBar.setVisibility(View.GONE);
	}
}
