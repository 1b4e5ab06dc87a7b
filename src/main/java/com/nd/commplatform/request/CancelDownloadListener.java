/*
 * Handles the install prompt's negative button. It deletes the downloaded file only when the
 * DownloadCallback had neither a title nor a file name, which are the raw appName and downloadPath
 * given to downloadApp. It then reports code 11 or 9 to the caller according to isUpdate.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import java.io.File;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
    final DownloadCallback owner;
    final String filePath;

    CancelDownloadListener(DownloadCallback owner, String filePath) {
        super();
        this.owner=owner;
        this.filePath=filePath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        if(this.owner.title == null && this.owner.fileName == null) {
            File file =new File(this.filePath);
            if(file.exists()) {
                file.delete();
            }
        }
        if(this.owner.callback != null) {
            if(this.owner.isUpdate) {
                this.owner.callback.onResult(0, Integer.valueOf(11));
            }else {
                this.owner.callback.onResult(0, Integer.valueOf(9));
            }
        }
    }
}
