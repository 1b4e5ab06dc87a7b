/*
 * The Handler is built with its UsernameLoginTask, so it runs on that thread's Looper. Any message
 * starts a contact upload whose callback calls the task's uploadContacts.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;

final class UsernameLoginHandler extends Handler {

	final UsernameLoginTask owner;
	
	UsernameLoginHandler(UsernameLoginTask owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		UsernameLoginContactsCallback callback = new UsernameLoginContactsCallback(this.owner);
		ContactUploadRequest r = new ContactUploadRequest();
		r.startUpload(this.owner.context, callback);
	}
}
