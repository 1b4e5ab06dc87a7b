/*
 * Response handler that ignores the state and result and only asks its ConfigRequest owner to
 * report the channel.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class RefreshCallback extends ResponseHandler {
	final ConfigRequest owner;
	
	RefreshCallback(ConfigRequest owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onResult(int state, Object result) {
		owner.reportChannel();
	}
	
}
