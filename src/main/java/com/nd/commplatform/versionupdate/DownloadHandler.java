/*
 * Runs one update download on whichever Looper it is built with. The service supplies every
 * download parameter at construction, and a message then triggers handleMessage. That method
 * starts the transfer through VersionUpdateNotifier and records the returned session id under the
 * notification id in the service's shared downloadTasks map, so a later tap on the notification
 * can cancel it.
 */
package com.nd.commplatform.versionupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.commplatform.request.VersionUpdateNotifier;

final class DownloadHandler extends Handler {
	final ND2VersionUpdateService service;
	final String url;
	final String sdCardPath;
	final String fileName;
	final int len;
	final int notifyId;
	final int startId;

	DownloadHandler(ND2VersionUpdateService service, Looper looper, String url,
			String sdCardPath, String fileName, int len, int notifyId,
			int startId) {
		super(looper);
		this.service = service;
		this.url = url;
		this.sdCardPath = sdCardPath;
		this.fileName = fileName;
		this.len = len;
		this.notifyId = notifyId;
		this.startId = startId;

	}

	// 在主线程中启动下载任务
	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		// The message content is ignored; every message delivered here starts a new download from
		// the same stored fields.
		int sessionId = 0;
		// 执行下载任务
		sessionId = new VersionUpdateNotifier().startUpdate(url, sdCardPath,
				fileName, len, notifyId, startId,
				service);

		// 将通知id与下载会话id对应保存，点击通知时据此取消下载任务
		ND2VersionUpdateService.downloadTasks.put(notifyId, sessionId);
	}
}
