/*
 * Runs the delayed count request for message 0. It drops duplicate pending messages, then, while
 * retryCount is at most 3, requests the count since lastTime (or a fixed default) when a user id
 * exists, or re-posts itself after eight seconds.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;

final class ReminderHandler extends Handler {
	final NewAppNotifier owner;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.handler.removeMessages(0);
			if (owner.retryCount <= 3) {
				String uin = PlatformApi.getInstance().getUserId();
				if (uin != null && ! uin.trim().equals("")) {
					String timeStamp = owner.lastTime;
					if (timeStamp != null && !timeStamp.trim().equals("")) {
						PlatformApi.getInstance().requestByContextValue(owner.context,
								timeStamp, owner.countCallback);
					} else {
						PlatformApi.getInstance().requestByContextValue(owner.context,
								"2000-01-01 12:00:00",
								owner.countCallback);
					}
				} else {
					owner.handler.sendEmptyMessageDelayed(0, 8000);
				}					
				owner.retryCount++;
			} else {
				// Past the cap nothing is re-posted, so polling stays off until start resets
				// retryCount.
				return;
			}
			break;
		}
	}
	
	ReminderHandler(NewAppNotifier newappnotifier) {
		owner = newappnotifier;
	}
}
