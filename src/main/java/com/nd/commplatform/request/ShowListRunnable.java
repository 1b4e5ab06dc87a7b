/*
 * Runnable posted by ActivityListContent.onLoad that calls setup on the content's
 * ActivityListController when the queued message runs.
 */
package com.nd.commplatform.request;

final class ShowListRunnable implements Runnable {

	final ActivityListContent owner;
	ShowListRunnable(ActivityListContent owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.adapter.setup();
	}

}
