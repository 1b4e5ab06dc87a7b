/*
 * Handles the install prompt's positive button. It opens the downloaded file with a VIEW intent
 * typed as an Android package archive, which passes it to the system installer. If launching
 * throws, it reports code 10 to the caller.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class OpenApkListener implements DialogInterface.OnClickListener {
    final DownloadCallback owner;
    final String filePath;

    OpenApkListener(DownloadCallback ownerRef, String filePath) {
        super();
        this.owner=ownerRef;
        this.filePath=filePath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        try {
            Uri intentUri=Uri.fromFile(new File(this.filePath));
            // The new-task flag on this intent is needed because the stored context may not be an
            // activity, and starting an activity from a non-activity context requires it.
            Intent installApkIntent = new Intent("android.intent.action.VIEW");
            // FLAG_ACTIVITY_NEW_TASK
            installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installApkIntent.setDataAndType(intentUri, "application/vnd.android.package-archive");
            this.owner.context.startActivity(installApkIntent);

        }catch(Exception e) {
            // Unlike the other callbacks, this call does not check callback for null first.
            this.owner.callback.onResult(0, Integer.valueOf(10));
         }
    }
}
