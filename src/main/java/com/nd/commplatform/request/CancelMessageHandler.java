/*
 * Handles scheduler messages on the given looper, where only message 3 acts: it stops the owning
 * scheduler and, unless its callback was cancelled, reports result -2 with data -1, while messages
 * 1 and 2 are ignored.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 
 * 请求任务的消息句柄，收到取消消息时通知回调。
 *
 */
final class CancelMessageHandler extends Handler {
	final TaskScheduler owner;
	
	CancelMessageHandler(TaskScheduler owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		switch (what) {
		case 1:
			break;
		case 2:
		case 3:
			if (3 == what) {
				owner.stop();
				if (!owner.callback.isCancelled()) {
					owner.callback.onResult(-2, -1);
				}
			}
			break;
		}
	}
}
