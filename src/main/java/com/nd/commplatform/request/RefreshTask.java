/*
 * Posted after each user batch loads; it sets the loading flag again so that loadPendingUsers can
 * send the next batch.
 */
package com.nd.commplatform.request;

final class RefreshTask implements Runnable {
	final UserListLoadCallback owner;
	
	RefreshTask(UserListLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.loading = true;
		owner.owner.loadPendingUsers();
	}
}
