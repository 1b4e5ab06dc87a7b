/*
 * Handles the broadcast sent when an update notification is tapped. It reads the notification id,
 * download session id, finished flag and file path from the intent extras, then detaches the
 * network callback for that session and cancels the notification. If the download finished and a
 * non-blank path is present, it opens the package installer. Finally it drops the task entry from
 * the service's shared map.
 */
package com.nd.commplatform.versionupdate;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.commplatform.request.NetworkFacade;

import java.io.File;

public class ND2VersionUpdateNotify extends BroadcastReceiver {
	private Context con;

	/*
	 * context：Context对象 intent：Intent对象 这里通过Intent对象获取消息传递回来的数据
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		con = context.getApplicationContext();
		if (intent.getAction().equals("android.intent.nd.sns.commplatform.versionupdate.notify")) {
			NotificationManager nfm = (NotificationManager) con
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Zero means "no notification". If the extra is missing or reading the extras throws,
			// notifyId stays 0 and nothing below runs.
			int notifyId = 0;
			int sessionId = 0;
			boolean downFinish = false;
			String filePath = null;
			try {
				// 通过intent获取传递的数据
				notifyId = intent.getIntExtra("nd2snsNotifyId", 0);
				sessionId = intent.getIntExtra("nd2snsSessionid", 0);
				downFinish = intent.getBooleanExtra("nd2downfinishFlag", false);
				filePath = intent.getStringExtra("nd2appFilePath");
			} catch (Exception e) {

			}

			// 实现点击之后取消通知
			if (notifyId != 0) {
				// 取消正在下载的网络任务，中断整个下载过程
				NetworkFacade.getInstance().detachCallback(sessionId, null);
				// 取消该通知
				nfm.cancel(notifyId);

				if (downFinish && filePath != null
						&& !filePath.trim().equals("".trim())
						) {
					// 下载完成后，点击通知，开启安装界面
					Uri uri = Uri.fromFile(new File(filePath));
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					install.setDataAndType(uri,
							"application/vnd.android.package-archive");

					con.startActivity(install);
				}				

				//将该通知对应的下载任务从内存中删除
				ND2VersionUpdateService.downloadTasks.remove(notifyId);
				System.gc();
			}
		}
	}
	
}
