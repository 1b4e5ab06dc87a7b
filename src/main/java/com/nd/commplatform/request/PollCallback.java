/*
 * On success repeats ReminderHandler's step. While retryCount is at most 3, it requests the count
 * from lastTime or a fixed default timestamp, or waits eight seconds when no user id is set. Any
 * other result retries after eight seconds.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class PollCallback extends ResponseHandler {
	final NewAppNotifier owner;

	@Override
	public final void onResult(int result, Object object) {
		if (result == 0) {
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
				// Counts the attempt even when it was only rescheduled for a missing user id.
				owner.retryCount++;
			}
		} else {
			owner.handler.sendEmptyMessageDelayed(0, 8000);
		}
	}

	PollCallback(NewAppNotifier newappnotifier) {
		owner = newappnotifier;
	}
}
