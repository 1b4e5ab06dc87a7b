/*
 * Lets the scheduler's timer task skip a tick while isBusy returns true.
 */
package com.nd.commplatform.request;

public interface SkipCondition {

	/**
	 * 检查条件
	 */
	public boolean isBusy();
}
