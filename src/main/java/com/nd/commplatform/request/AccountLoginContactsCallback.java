/*
 * Completion callback for the contact upload started by AccountLoginHandler; whatever ret is, it
 * continues with the owning task's uploadContacts.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class AccountLoginContactsCallback extends ResponseHandler {
	final AccountLoginTask owner;

	AccountLoginContactsCallback(AccountLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int ret, Object extra) {
		owner.uploadContacts();
	}

}
