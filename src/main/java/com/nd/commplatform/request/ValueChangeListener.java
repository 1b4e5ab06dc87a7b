/*
 * Passes a completion to LoginRequestTask.handleResponse only when its id equals the owner's
 * requestId; other ids are ignored.
 */
package com.nd.commplatform.request;

final class ValueChangeListener implements CompleteListener {
	final LoginRequestTask owner;
	
	ValueChangeListener(LoginRequestTask owner) {
		this.owner = owner;
	}
	
	@Override
    public final void onComplete(int id) {
		if (id == owner.requestId) {
			LoginRequestTask.handleResponse(owner, id);
		}
    }
}
