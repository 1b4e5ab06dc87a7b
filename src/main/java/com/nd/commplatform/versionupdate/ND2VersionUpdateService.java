/*
 * Receives download requests as started-service intents and submits a platform launch context. It
 * then detaches any download already tied to the same notification id and hands the new download
 * to a DownloadHandler bound to the main Looper. downloadTasks is static so that the handler and
 * the notification receiver share one map from notification id to session id.
 */
package com.nd.commplatform.versionupdate;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.request.NetworkFacade;

import java.util.HashMap;

public class ND2VersionUpdateService extends Service {
	/*
	 * 静态变量，多个线程共同使用。
	 */
	static final Object LOCK = new Object();
	/*
	 * 保存下载任务中任务的信息
	 */
	public static HashMap downloadTasks = new HashMap();
	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/*
	 * 根据intent传递过来的信息启动下载任务
	 */
	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);

		try {
			String url = intent.getStringExtra("url");
			String appPath = intent.getStringExtra("sdCardPath");
			String appName = intent.getStringExtra("name");
			int len = intent.getIntExtra("size", 0);
			int notifyId = intent.getIntExtra("notifyId", -1);

			LaunchContext l = new LaunchContext();
			l.context = this;
			// 设置接口参数
			l.versionCode = 100010;
			l.channel = "YOUR_APP_KEY";
			CommPlatform.getInstance().submit(l);

			Log.d("cancelPreDown", String.valueOf(notifyId));
			
			// Example: a request with notifyId 7 while the map holds 7→12 detaches session 12
			// before the new download starts. A missing key or a stored 0 skips the detach.
			if(downloadTasks!=null && !downloadTasks.isEmpty() && downloadTasks.get(notifyId)!=null && (Integer)downloadTasks.get(notifyId)!=0){
				NetworkFacade.getInstance().detachCallback((Integer)downloadTasks.get(notifyId), null);
			}			
			// 在主线程的Looper上执行下载任务
			handler = new DownloadHandler(this,
					Looper.getMainLooper(),
					url, appPath, appName, len, notifyId, startId);
			Message msg = handler.obtainMessage();

			handler.sendMessage(msg);

		} catch (Exception e) {
			// Any exception while reading extras, submitting the launch context or posting the
			// message stops the service.
			this.stopSelf();
		}

	}
}
