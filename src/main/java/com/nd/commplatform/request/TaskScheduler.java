/*
 * Polls on a java.util.Timer: CheckTask posts to CheckHandler, which requests info through
 * TaskCallback, which passes the result to the service. A null or cancelled service also ends the
 * polling.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;

import com.nd.commplatform.ResponseHandler;

import java.util.Timer;
import java.util.TimerTask;

public final class TaskScheduler {
	protected TimerTask timerTask;
	protected Timer timer;
	protected Handler handler;
	protected Context context;
	protected ResponseHandler service;
	protected ResponseHandler callback;
	protected SkipCondition condition;

	public TaskScheduler(Context context, ResponseHandler service) {
		this.handler = new CheckHandler(this);
		this.context = context;
		this.service = service;
		this.callback = new TaskCallback(this);
	}

	/**
	 * 开始查询
	 */
	public final void start() {
		// Uses a 60000 ms period with zero delay, so the first check runs at once.
		this.schedule(1 * 60000, 0);
	}

	/**
	 * 定时查询
	 */
	public final void schedule(int interval, int startTime) {
		// Cancels any earlier timer first, so only one schedule runs at a time.
		this.stop();
		this.timerTask = new CheckTask(this);
		this.timer = new Timer();
		this.timer.schedule(this.timerTask, startTime, interval);
	}

	/**
	 * 设置定时条件
	 */
	public final void setCondition(SkipCondition condition) {
		this.condition = condition;
	}

	/**
	 * 停止查询
	 */
	public final void stop() {
		if (this.timerTask != null) {
			while (true) {
				// 取消task
				if (this.timerTask.cancel()) {
					break;
				}
			}
			this.timer.cancel();
			this.timerTask = null;
			this.timer = null;
		}
	}
}
