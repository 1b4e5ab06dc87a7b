/*
 * Cancel-button handler for ProgressDialog2. It notifies the dialog's CancelListener, if one is
 * set, before cancelling the dialog, which is the same sequence the dialog follows on the Back
 * key.
 */
package com.nd.commplatform.request;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {

	final ProgressDialog2 progressDialog2;

	CancelClickListener2(ProgressDialog2 progressDialog2) {
		this.progressDialog2 = progressDialog2;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if(progressDialog2.listener != null) {
			progressDialog2.listener.onCancel();
		}
		progressDialog2.cancel();
	}

}
