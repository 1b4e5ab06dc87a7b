/*
 * Progress listener for the username login request: a non-zero code on the task's current request
 * id is reported to the caller as -2.
 */
package com.nd.commplatform.request;

final class UsernameLoginErrorListener implements ProgressListener {
	final UsernameLoginTask owner;
	
	UsernameLoginErrorListener(UsernameLoginTask owner){
		this.owner = owner;
	}

	@Override
	public final void onProgress(int requestId, int errorCode) {
		if (errorCode == 0) {
			return;
		}

		if (requestId != this.owner.requestId) {
			return;
		}

		this.owner.dispatchResult(this.owner.response,
				-2, null);

	}

}
