/*
 * Starts one download through NetworkFacade and wires five listeners to it. Each listener holds
 * this object so it can read the session id, ResponseHandler and DownloadListener2 stored here.
 * startDownload stores its arguments, builds a fresh CallbackGroup, sends the request and keeps
 * the returned session id. The listeners compare against that id to ignore events of other
 * sessions.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.ResponseHandler;

/**
 * 应用下载器
 */
public final class AppDownloader2 {
    private final String tag = "ND2DownApp";
    private final short code = -2099;
    private String url = null;
    private String fileName = null;
    private Context context;
    ResponseHandler listener;
    DownloadListener2 callback;

    int id = -1;
    int sessionId;
    CallbackGroup downloader;

    
    public AppDownloader2() {
    }

    /**
     * 执行下载,返回请求的会话id
     */
    public final int startDownload(final int fileId, String url, String fileName, Context context,
            ResponseHandler listener, DownloadListener2 callback) {
        
        this.id = fileId;
        
        this.url = url;
        this.fileName = fileName;
        this.context = context;
        this.listener = listener;
        this.callback = callback;

        // Each call gets a new group, so listeners from an earlier download on the same object are
        // not reused; the finish listener detaches whichever group this field holds.
        this.downloader = new CallbackGroup();
        this.downloader.addCompleteListener(new AppDownloadFinishListener(this));
        this.downloader.addProgressListener(new AppDownloadErrorListener(this));
        this.downloader.addErrorListener(new AppDownloadStatusListener(this));
        this.downloader.addDownloadPercentListener(new AppDownloadProgressListener(this));
        this.downloader.addDownloadSpeedListener(new AppDownloadSpeedListener(this));
        
        Log.d(tag, "begin request data!");
        new ResponseData();
        sessionId = NetworkFacade.getInstance().sendRequestWithText(this.url,fileName,this.downloader, context);
        
        return sessionId;
    }

}
