/*
 * Callback for the contact upload started by BindResultHandler. Whatever the result code or data,
 * it calls the bind request's syncContacts.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class BindResultCallback2 extends ResponseHandler {
	
	BindResultCallback2(BindDefault91AccountRequest bindRequest) {
		super();
		owner = bindRequest;
	}
	
	@Override
	public final void onResult(int resultCode, Object data) {
		owner.syncContacts();
	}

	final BindDefault91AccountRequest owner;
}
