/*
 * Completion callback for the contact upload started by UsernameLoginHandler; whatever ret is, it
 * continues with the task's uploadContacts.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class UsernameLoginContactsCallback extends ResponseHandler {
	final UsernameLoginTask owner;

	UsernameLoginContactsCallback(UsernameLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int ret, Object extra) {
		owner.uploadContacts();
	}

}
