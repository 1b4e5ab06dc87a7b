/*
 * Updates the download notification on the main looper from messages whose arg1 picks the action:
 * 1 shows progress with arg2 as a percent, -1 cancels the notification, and 2 shows the finished
 * state. All state is on the VersionUpdateNotifier, whose startUpdate and listeners post these
 * messages, so every change to its views, intent and notification runs on one thread in posting
 * order. The broadcast intent and the notification fields are set up by whichever of 1 or 2 finds
 * the intent still null, and reused after.
 */
package com.nd.commplatform.request;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.nd.commplatform.versionupdate.ND2VersionUpdateNotify;

final class VersionUpdateHandler extends Handler {
    final VersionUpdateNotifier owner;
    
    VersionUpdateHandler(VersionUpdateNotifier owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.arg1 == 1) {
            // The long cast keeps the product from overflowing int: totalSize 50,000,000 at 45
            // percent gives 2,250,000,000 before dividing, then 22,500,000.
            owner.downloadedSize = (int) ((long) owner.totalSize * msg.arg2 / 100);

            // RemoteView设置
            String percent = owner.totalSize == 0 ? String.format(owner.context
                    .getString(StringIds.downloadedSizeFormat), PlatformUtils
                    .formatFileSize(owner.downloadedSize)) : String.format(owner.context
                    .getString(StringIds.downloadedOfTotalFormat), PlatformUtils
                    .formatFileSize(owner.downloadedSize), PlatformUtils
                    .formatFileSize(owner.totalSize));

            // A total of 0 means the size is unknown, so the text shows only the downloaded
            // amount; the size line starts hidden and is shown from the first progress message.
            owner.views.setViewVisibility(ResIds.sizeText, View.VISIBLE);
            owner.views.setTextViewText(ResIds.sizeText, percent);
            owner.views.setProgressBar(ResIds.progressBar, 100, msg.arg2, false);

            // Built once and reused; with notifyId as request code and FLAG_UPDATE_CURRENT, later
            // PendingIntents for the same id replace this one's extras.
            if (owner.intent == null) {
                owner.intent = new Intent(owner.context, ND2VersionUpdateNotify.class);
                owner.intent.setAction("android.intent.nd.sns.commplatform.versionupdate.notify");
                owner.intent.putExtra("nd2snsNotifyId", owner.notifyId);
                owner.intent.putExtra("nd2snsSessionid", owner.sessionId);
                owner.intent.putExtra("nd2downfinishFlag", false);
                owner.intent.putExtra("nd2startId", owner.startId);
                
                owner.notification.contentIntent = PendingIntent
                        .getBroadcast(owner.context, owner.notifyId, owner.intent, PendingIntent.FLAG_UPDATE_CURRENT);
                owner.notification.contentView = owner.views;
                owner.notification.icon = android.R.drawable.stat_sys_download;
                owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // While NetworkFacade has no connection for the session, the notification is cancelled
            // instead of posted, so a progress message after the connection is gone removes it
            // rather than redrawing it.
            if (NetworkFacade.getInstance().getConnection(owner.sessionId) == null) {
                owner.notificationManager.cancel(owner.notifyId);
            } else {
                owner.notificationManager.notify(owner.notifyId, owner.notification);
            }
        } else if (msg.arg1 == -1) {
            // This is the error path posted by the two error listeners; only the notification is
            // removed here.
            owner.notificationManager.cancel(owner.notifyId);
            Log.d("ND2VersionUpdateAct", "stop service");
        } else if (msg.arg1 == 2) {
            // 下载完成,更新部件内容以完成通知
            owner.views.setTextViewText(ResIds.titleText, owner.context.getString(StringIds.downloadFinishedTitle,
                    owner.appName != null ? owner.appName : ""));
            owner.views.setProgressBar(ResIds.progressBar, 100, 100, false);
            owner.views.setViewVisibility(ResIds.sizeText, View.GONE);

            // 设置"当用户点击下载完成的下载条目时"
            // 需要达到的效果把安装文件的路径传过去
            if (owner.intent == null) {
                owner.intent = new Intent(owner.context, ND2VersionUpdateNotify.class);
                owner.intent.setAction("android.intent.nd.sns.commplatform.versionupdate.notify");
                owner.intent.putExtra("nd2snsNotifyId", owner.notifyId);
                owner.intent.putExtra("nd2snsSessionid", owner.sessionId);
                owner.intent.putExtra("nd2downfinishFlag", false);
                owner.intent.putExtra("nd2startId", owner.startId);
            
                owner.notification.contentIntent = PendingIntent
                        .getBroadcast(owner.context, owner.notifyId, owner.intent, PendingIntent.FLAG_UPDATE_CURRENT);
                owner.notification.contentView = owner.views;
                owner.notification.icon = android.R.drawable.stat_sys_download;
                owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // The extras are rewritten even when the intent already existed, setting
            // nd2downfinishFlag to true and adding the session's text from NetworkFacade as
            // nd2appFilePath.
            owner.intent.putExtra("nd2snsNotifyId", owner.notifyId);
            owner.intent.putExtra("nd2snsSessionid", owner.sessionId);
            owner.intent.putExtra("nd2downfinishFlag", true);
            owner.intent.putExtra("nd2startId", owner.startId);
            owner.intent.putExtra("nd2appFilePath", NetworkFacade.getInstance().getErrorText(owner.sessionId));
            
            // A new PendingIntent is needed for the updated extras to reach the broadcast;
            // FLAG_UPDATE_CURRENT replaces the ones set during progress.
            owner.notification.contentIntent = PendingIntent
                    .getBroadcast(owner.context, owner.notifyId, owner.intent, PendingIntent.FLAG_UPDATE_CURRENT);

            owner.notification.icon = android.R.drawable.stat_sys_download_done;
            owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
            
            owner.notificationManager.notify(owner.notifyId, owner.notification);
        }
    }
}
