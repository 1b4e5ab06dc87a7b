/*
 * Receives the timer task's messages on the looper of the thread that built the scheduler and,
 * only while logged in, requests info through the scheduler's callback.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;

public final class CheckHandler extends Handler {
	final TaskScheduler owner;

	protected CheckHandler(TaskScheduler self) {
		this.owner = self;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(PlatformApi.getInstance().isLoggedIn()){
			PlatformApi.getInstance()
			.requestInfo(owner.context, owner.callback);
			}
	}
}
