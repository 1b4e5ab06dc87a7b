package com.nd.commplatform.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.request.NewAppListener;
import com.nd.commplatform.request.NewAppNotifier;
import com.nd.commplatform.request.StringIds;

/**
 * Message service started by PaymentManager.startMessageService: runs NewAppNotifier's polling,
 * keeps the last counts for the platform screens and shows a status-bar notification while there
 * are unread messages.
 */
public class NdNewMessageNotification extends Service implements NewAppListener {

	private static final int NOTIFICATION_ID = 0x4e44;
	private static final String CHANNEL_ID = "nd_new_message";

	/** Unread messages and system messages from the last poll; null before the first one and once stopped. */
	private static int[] lastMessageCounts;
	private static int lastNewAppCount;

	private NewAppNotifier notifier;

	public static int[] getLastMessageCounts() {
		return lastMessageCounts;
	}

	public static int getLastNewAppCount() {
		return lastNewAppCount;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notifier = new NewAppNotifier();
		notifier.start(this, this);
	}

	@Override
	public void onDestroy() {
		if (notifier != null) {
			notifier.stop();
			notifier.persist();
			notifier = null;
		}
		// stopped at logout: the next user must not see this user's counts
		lastMessageCounts = null;
		lastNewAppCount = 0;
		hideView(this);
		super.onDestroy();
	}

	@Override
	public void onPositionChanged(int messageCount, int systemCount) {
		lastMessageCounts = new int[] { messageCount, systemCount };
		if (messageCount + systemCount > 0) {
			showView(this);
		} else {
			hideView(this);
		}
	}

	@Override
	public void onCountChanged(int count) {
		lastNewAppCount = count;
	}

	/** Shows the unread count in the status bar; a tap opens the message tab. */
	public static void showView(NdNewMessageNotification service) {
		int[] counts = lastMessageCounts;
		if (counts == null) {
			return;
		}
		NotificationManager manager = (NotificationManager) service
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					service.getString(StringIds.tab2Label),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(service, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(service);
		}

		Intent intent = new Intent(service, SNSControlCenterActivity.class);
		intent.putExtra("intent_category", 2);
		intent.putExtra("intent_view", 3);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		int icon = service.getApplicationInfo().icon;
		builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
				.setContentTitle(service.getString(StringIds.tab2Label))
				.setContentText(String.valueOf(counts[0] + counts[1]))
				.setNumber(counts[0] + counts[1])
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	public static void hideView(NdNewMessageNotification service) {
		NotificationManager manager = (NotificationManager) service
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(NOTIFICATION_ID);
	}
}
