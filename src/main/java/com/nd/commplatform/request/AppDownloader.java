/*
 * Starts a download into a folder under external storage and shows a progress dialog while it
 * runs. Result codes reach the caller's handler through DownloadCallback when the download ends
 * and through InstallTaskCallback when the dialog is cancelled. The dialog is kept in a static
 * field so DownloadCallback can close it, and each call replaces it.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Environment;

import com.nd.commplatform.ResponseHandler;

import java.io.File;
import java.io.IOException;

public final class AppDownloader {
    static ProgressDialog2 progressDialog;
    private static DownloadListener2 progressListener;

    public AppDownloader() {
        super();
    }

    public static void downloadApp(String downloadUrl, Context context, String appName, int md5, String downloadPath, ResponseHandler responseHandler) {
        String displayName=appName;
        // A null or blank appName is replaced before it reaches the dialog and the install prompt.
        if(appName == null || appName.trim().equals("".trim())) {
            displayName="".trim();
        }
        AppDownloader2 appDLoader=new AppDownloader2();
        // The display name feeds the install prompt, while the raw appName and downloadPath become
        // title and fileName, which CancelDownloadListener checks for null.
        ResponseHandler callback=new DownloadCallback(context, displayName, responseHandler, appName, downloadPath);
        String parentPath=Environment.getExternalStorageDirectory().getPath();
        if(parentPath == null || parentPath.equals("")) {
            parentPath="/sdcard";
        }
        StringBuilder finalPath=new StringBuilder().append(parentPath).append("/ndcommplatform/downapp/");
        // The dialog must exist before startDownload, because its progress listener is passed into
        // the downloader.
        progressDialog=new ProgressDialog2(displayName, context);
        progressListener=AppDownloader.progressDialog.getProgressListener();
        int id=-1;
        String basePath=finalPath.toString();
        // The subfolder is used only if it is non-blank and resolves inside the base folder: with
        // base "/sdcard/ndcommplatform/downapp/", "../x" resolves to "/sdcard/ndcommplatform/x",
        // so the base folder is used instead.
        if(downloadPath != null && !downloadPath.trim().equals("".trim()) && AppDownloader.isInsideFolder(basePath, basePath + downloadPath)) {
            id=appDLoader.startDownload(md5, downloadUrl, finalPath.append(downloadPath).toString(), context, callback, AppDownloader.progressListener);
        }else {
            id=appDLoader.startDownload(md5, downloadUrl, finalPath.toString(), context, callback, AppDownloader.progressListener);
        }
        // The task id from startDownload lets the cancel handler detach that download's callbacks.
        CancelListener cancelLis=new InstallTaskCallback(id, responseHandler);
        progressDialog.setListener(cancelLis);
        progressDialog.show();
    }

    /**
     * Canonical paths remove ".." and links, and the appended separator stops a sibling such as
     * "downapp2" from matching. A target equal to the base folder, or any IOException, yields
     * false.
     */
    private static boolean isInsideFolder(String basePath, String targetPath) {
        try {
            String base=new File(basePath).getCanonicalPath();
            String target=new File(targetPath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        }
        catch(IOException e) {
            return false;
        }
    }
}
