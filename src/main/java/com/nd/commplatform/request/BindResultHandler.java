/*
 * Handler created by the bind request. Any message it receives starts a ContactUploadRequest with
 * the bind request's context and a BindResultCallback2, so syncContacts runs once the upload
 * reports back.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;

final class BindResultHandler extends Handler {
	
	BindResultHandler(BindDefault91AccountRequest bindRequest) {
		super();
		owner = bindRequest;
	}
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		BindResultCallback2 callback = new BindResultCallback2(owner);
		ContactUploadRequest request = new ContactUploadRequest();
		request.startUpload(owner.context, callback);
	}

	final BindDefault91AccountRequest owner;
}
