/*
 * Positive-button listener for the download confirmation dialog built by UrlCommandClient; it
 * keeps the parsed app details and starts the download through the client's host.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DownloadClickListener implements
		DialogInterface.OnClickListener {
    
	final UrlCommandClient parent;
	final String  appName;
	final String  packageName;
	final int  appId;
	final String  downloadUrl;

    /**
     * The upk argument is the download URL, so the argument order differs from the field order.
     */
    DownloadClickListener(UrlCommandClient urlCommandClient,String upk, String aName, String pName, int aId) {
        this.parent =  urlCommandClient;
        this.downloadUrl = upk;
        this.appName = aName;
        this.packageName = pName;
        this.appId =  aId;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	parent.host.startDownload(downloadUrl, appName, packageName, appId);
    }

}
