/*
 * Polls for a count of new items while started. start launches a TaskScheduler tied to
 * PositionCallback and schedules message 0 after eight seconds. ReminderHandler then requests the
 * count using the saved timestamp, and RankCallback reports positive counts and records their name
 * in lastTime. retryCount caps those requests, and persist saves lastTime across runs.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.nd.commplatform.ResponseHandler;

public final class NewAppNotifier {

	Context context;
	NewAppListener listener;

	int rankX, rankY;
	private TaskScheduler poller;
	/**
	 * Name from the last reported count; empty means none yet, and persist skips saving it then.
	 */
	String lastTime;
	/**
	 * Counts request attempts since start; the handlers stop after four passes, 0 through 3.
	 */
	int retryCount;

	/**
	 * A ReminderHandler built in the constructor, so it runs on the constructing thread's Looper.
	 */
	Handler handler;

	private ResponseHandler positionCallback, pollCallback;
	ResponseHandler countCallback;

	/**
	 * Stops the scheduler and drops a pending message 0, so no poll from an earlier start fires.
	 */
	private void release() {
		if (poller != null) {
			poller.stop();
			poller = null;
		}
		handler.removeMessages(0);
	}

	public final void persist() {
		if (!lastTime.equals("")) {
			SharedPreferences preferences = context.getSharedPreferences(
					"sNewAppPref", 0);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("sNewAppItem", lastTime);
			editor.commit();
		}
	}

	public final void start(Context context, NewAppListener listener) {
		release();

		this.context = context;
		this.listener = listener;
		// stop() cancels the callbacks for good, so each start gets new ones.
		retryCount = 0;
		positionCallback = new PositionCallback(this);
		countCallback = new RankCallback(this);
		pollCallback = new PollCallback(this);

		poller = new TaskScheduler(this.context, positionCallback);
		poller.start();

		SharedPreferences preferences = this.context.getSharedPreferences(
				"sNewAppPref", Context.MODE_PRIVATE);
		lastTime = preferences.getString("sNewAppItem", "");
		handler.sendEmptyMessageDelayed(0, 8000L);
	}

	/**
	 * Cancelled callbacks stay cancelled; only start replaces them.
	 */
	public final void stop() {
		release();
		countCallback.cancel();
		positionCallback.cancel();
		pollCallback.cancel();
	}

	public NewAppNotifier() {
		lastTime = "";
		handler = new ReminderHandler(this);
		positionCallback = new PositionCallback(this);
		countCallback = new RankCallback(this);
		pollCallback = new PollCallback(this);
	}
}
