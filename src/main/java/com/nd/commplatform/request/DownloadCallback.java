/*
 * Receives the download outcome. Result 0 with a non-blank path opens an install prompt, whose
 * buttons go to OpenApkListener and CancelDownloadListener, and reports code 7. Any other result
 * reports code 8. Either way it then closes the progress dialog that AppDownloader keeps in its
 * static field.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;

import com.nd.commplatform.ResponseHandler;

final class DownloadCallback extends ResponseHandler {
    final Context context;
    final ResponseHandler callback;
    final String title;
    final String fileName;
    final String appName;

    /**
     * Read by CancelDownloadListener to choose code 11 over 9.
     */
    final boolean isUpdate;

    DownloadCallback(Context context, String appName, ResponseHandler callback, String title, String fileName) {
        super();
        this.context=context;
        this.appName=appName;
        this.callback=callback;
        this.title=title;
        this.fileName=fileName;
        this.isUpdate=false;
    }

    @Override
    public final void onResult(int result, Object obj) {
        // On success the payload is the downloaded file's path.
        String filePath=(String)obj;
                if(result == 0) {
                    try {
                        // A blank path skips the prompt but still reports code 7.
                        if(filePath != null && !filePath.trim().equals("".trim())) {
                            // appName here is the display name that AppDownloader already cleaned,
                            // formatted into the prompt's string resource.
                            String message = String.format(this.context.getString(StringIds.installPromptMessage), this.appName);
                            new AlertDialog.Builder(this.context).setTitle(StringIds.installPromptTitle).setMessage(message).setPositiveButton(StringIds.installButton,new OpenApkListener(this,filePath)).setNegativeButton(StringIds.cancelButton,new CancelDownloadListener(this,filePath)).show();
                        }
                    }
                    catch(Exception e) {
                    }
                    // Any failure while building or showing the dialog is swallowed above, so the
                    // caller still receives 7.
                    if(this.callback != null) {
                        this.callback.onResult(0, Integer.valueOf(7));
                    }
                }else {
                    // Failure is delivered as result 0 with code 8 in the payload, the same way as
                    // the other outcome codes.
                    if(this.callback != null) {
                        this.callback.onResult(0, Integer.valueOf(8));
                    }
                }
                // The dialog checked here is the most recent one created by downloadApp.
                if(AppDownloader.progressDialog.isShowing()) {
                    AppDownloader.progressDialog.cancel();
                }
    }
}
