/*
 * Chrome client for the app center web view. It replaces JavaScript alert and confirm dialogs with
 * native ones, returns to the default view when the page closes its window, and drives the
 * progress bar.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class PageChromeClient extends WebChromeClient {
	final AppCenterHelper host;
	final ProgressBar progressBar;

    PageChromeClient(AppCenterHelper host, ProgressBar progressBar) {
         this.host =  host;
    	 this.progressBar =  progressBar;
	}

    @Override
    public void onCloseWindow(WebView view) {
        NavigationManager.showDefaultView(null);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    	 new AlertDialog.Builder(host.context)
         .setMessage(message)
         .setPositiveButton(android.R.string.ok, new JsAlertConfirmListener(this, result))
         .setCancelable(false)
         .create()
         .show();
         // Returning true tells the web view the alert is handled here; the dialog cannot be
         // cancelled, so the JsResult is resolved through its OK button.
         return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(host.context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new PageJsConfirmOkListener(this, result));
        // Cancel sits on the neutral button and calls JsResult.cancel, so the page's confirm
        // returns false.
        alertDialogBuilder.setNeutralButton(android.R.string.cancel, new PageJsConfirmCancelListener(this, result));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create();
        alertDialogBuilder.show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    	// Progress from 0 to 99 shows the bar; 100 or any out-of-range value hides it.
    	if ((newProgress >= 0) && (newProgress < 100)) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }
    }
}
