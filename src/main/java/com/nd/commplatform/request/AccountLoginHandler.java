/*
 * The Handler is built when its AccountLoginTask is created, so messages run on that thread's
 * Looper. Any message starts a contact upload, and its callback then calls the task's
 * uploadContacts.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;

final class AccountLoginHandler extends Handler {

	final AccountLoginTask owner;
	
	AccountLoginHandler(AccountLoginTask owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AccountLoginContactsCallback callback = new AccountLoginContactsCallback(this.owner);
		ContactUploadRequest r = new ContactUploadRequest();
		r.startUpload(this.owner.context, callback);
	}
}
