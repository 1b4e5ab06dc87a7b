/*
 * Forwards each result, cast to int[], to the scheduler's service unless that service is null or
 * cancelled; a result that is not an int[] throws ClassCastException.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class TaskCallback extends ResponseHandler {

	final TaskScheduler owner;

	TaskCallback(TaskScheduler self) {
		this.owner = self;
	}

	@Override
	public final void onResult(int reqId, Object obj) {
		int[] amountInfo = (int[]) obj;

		if ((owner.service != null) && (owner.service.isCancelled() == false)) {
			owner.service.onResult(reqId, amountInfo);
		}
	}
}
