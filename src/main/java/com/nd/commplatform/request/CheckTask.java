/*
 * Each timer tick stops the schedule once the service is null or cancelled; otherwise it posts an
 * empty message to the handler, unless a condition exists and reports busy.
 */
package com.nd.commplatform.request;

import java.util.TimerTask;

final class CheckTask extends TimerTask {

	final TaskScheduler owner;

	CheckTask(TaskScheduler self) {
		this.owner = self;
	}

	@Override
	public final void run() {
		if ((owner.service == null) || owner.service.isCancelled()) {
			// 调用方已销毁
			owner.stop();

		} else {
			if (owner.condition != null) {
				// 存在查询条件
				if (owner.condition.isBusy() == false) {
					// 不忙
					owner.handler.sendMessage(owner.handler.obtainMessage());
				}
			} else {
				// 无查询条件
				owner.handler.sendMessage(owner.handler.obtainMessage());
			}
		}
	}
}
