/*
 * Drives one version download shown as a progress notification. startUpdate stores its arguments,
 * clears any notification with the same id and builds the RemoteViews once. It then creates a
 * VersionUpdateHandler on the main looper and four listeners that share this object, sends the
 * request through NetworkFacade and posts an initial 0 percent message. The listeners and the
 * handler read and write the package-private fields here, and the listeners ignore events whose
 * session id differs from the stored one.
 */
package com.nd.commplatform.request;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Date;

public final class VersionUpdateNotifier {
    private final String tag = "ND2VersionUpdateAct";
    private final short code = -2099;
    private String url = null;
    private String name = null;
    Context context;
    String appName;
    int totalSize;
    int downloadedSize;
    int notifyId;
    Notification notification;
    NotificationManager notificationManager;
    RemoteViews views;
    Intent intent;
    int sessionId;
    CallbackGroup downloader;
    private Handler handler;
    private Service service;
    int startId;

    public VersionUpdateNotifier() {
        this.notification = new Notification();
    }
    
    /**
     * Posts arg1 as the action code and arg2 as the percent to the handler; handler is only set by
     * startUpdate, so this must not be called before it.
     */
    final void sendProgressMessage(int what, int arg2) {
        Message message = handler.obtainMessage();
        message.arg1 = what;
        message.arg2 = arg2;
        handler.sendMessage(message);
    }

    /**
     * 执行下载,url为null时返回-1,否则返回请求的会话id
     */
    public final int startUpdate(final String url, String name, String appName, int totalSize, int notifyId,
            int startId, Service context) {
        // A null URL returns -1 before any field is changed or any request is sent.
        if (url == null) {
            return -1;
        }
        this.url = url;
        this.name = name;
        this.appName = appName;
        this.totalSize = totalSize;
        // The application context is used for strings, views and PendingIntents; the Service
        // itself is kept separately.
        this.context = context.getApplicationContext();
        this.notifyId = notifyId;
        this.startId = startId;
        Log.d("ND2VersionUpdateAct's serviceId", String.valueOf(startId));
        this.service = context;

        // 通知操作
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);

        // 设置RemoteView
        Context atcivity = this.context;
        // The views are built only on the first call on this object, so a later startUpdate keeps
        // the first title and time.
        if (views == null) {
            views = new RemoteViews(atcivity.getPackageName(), LayoutIds.downloadNotification);
            views.setTextViewText(ResIds.titleText, atcivity.getString(StringIds.downloadingTitle,
                    this.appName != null ? this.appName : ""));
            views.setViewVisibility(ResIds.sizeText, View.GONE);
            views.setProgressBar(ResIds.progressBar, 100, 0, false);

            long time = System.currentTimeMillis();
            Date date = new Date(time);
            // The time text shows only the clock time when the start is today, and only the date
            // otherwise.
            String dateString = DateUtils.isToday(time) ? DateFormat.getTimeFormat(
                    atcivity).format(date) : DateFormat.getDateFormat(atcivity).format(
                    date);
            views.setTextViewText(ResIds.timeText, dateString);
        }

        // 设置更新Handler
        this.handler = new VersionUpdateHandler(this, Looper.getMainLooper());

        // 设置回调
        this.downloader = new CallbackGroup();
        this.downloader.addCompleteListener(new VersionUpdateFinishListener(this));
        this.downloader.addProgressListener(new VersionUpdateErrorListener(this));
        this.downloader.addErrorListener(new VersionUpdateStatusListener(this));
        this.downloader.addVersionPercentListener(new VersionUpdateProgressListener(this));

        Log.d(tag, "begins request data!");
        this.sessionId = NetworkFacade.getInstance().sendRequestWithText(this.url,
                this.name, this.downloader, this.context);

        // 先给默认值,提示用户正在更新
        sendProgressMessage(1, 0);

        return sessionId;
    }

    
}
