package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

/**
 * Starts the friend sync once the contact upload reports back, whatever the result.
 */
final class ConfigPromptCallback extends ResponseHandler {
	final ConfigRequest owner;

	ConfigPromptCallback(ConfigRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int ret, Object extra) {
		owner.reportChannel();
	}
}
