/*
 * Drives a ProgressDialog2 from download events. A state code outside the success and redirect
 * range shows an error and presses the dialog's cancel button. Progress events rewrite the size
 * text and the percent bar. A failure code other than -1 starts an account-info request whose
 * answer is ignored. All updates go straight to the dialog's package-visible views.
 */
package com.nd.commplatform.request;

import java.text.DecimalFormat;

final class DownloadProgressListener implements DownloadListener2 {

	final ProgressDialog2 progressDialog2;

	DownloadProgressListener(ProgressDialog2 progressDialog2) {
		this.progressDialog2 = progressDialog2;
	}
	

	/* (non-Javadoc)
	 * @see com.nd.commplatform.request.DownloadListener2#onStateChanged(int)
	 */
	@Override
	public void onStateChanged(int state) {
		// Codes 200 to 299 and the redirects 301 and 302 pass silently. Any other code, for
		// example 404 or 500, shows the error and cancels.
		if((state < 200 || state > 299)
				&& state != 301
				&& state != 302) {
			ErrorHandler.showMessage(progressDialog2.context, StringIds.ce);
			if(progressDialog2.cancelButton != null) {
				// performClick runs CancelClickListener2, so the dialog's CancelListener is
				// notified before the dialog closes.
				progressDialog2.cancelButton.performClick();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.nd.commplatform.request.DownloadListener2#onProgress(long, long)
	 */
	@Override
	public void onProgress(long offset, long length) {
		// A total length of 0 is skipped, which also keeps the percent calculation below from
		// dividing by zero.
		if(0 == length)
			return;

			String progress = null;
			String pattern = "##.##";
			DecimalFormat df = new DecimalFormat(pattern);

			// Units are chosen by comparing both sizes with 1 MiB. If both are under, both show in
			// kilobytes; if only the total is over, the offset shows in kilobytes and the total in
			// megabytes; if both are over, both show in megabytes. For example, 512000 of 2097152
			// bytes formats as 500 and 2. An offset of 1 MiB or more with a smaller total matches
			// no branch and leaves the text unchanged.
			if(offset < 1024 * 1024 && length < 1024 * 1024) {
				progress = String.format(this.progressDialog2.context.getResources().getString(StringIds.aZ), 
						df.format(offset / 1024D), 
						df.format(length / 1024D));
			} else if(offset < 1024 * 1024 && length >= 1024 * 1024) {
				progress = String.format(this.progressDialog2.context.getResources().getString(StringIds.ba), 
						df.format(offset / 1024D), 
						df.format(length / 1024D / 1024D));
			} else if(offset >= 1024 * 1024 && length >= 1024 * 1024) {
				progress = String.format(this.progressDialog2.context.getResources().getString(StringIds.bb), 
						df.format(offset / 1024D / 1024D), 
						df.format(length / 1024D / 1024D));
			}

			if(progress != null) {
				progressDialog2.sizeText.setText(progress);
			}

			// The percent is truncated to an integer: 512000*100/2097152 gives 24.
			progressDialog2.progressBar.setProgress((int) (offset * 100 / length));
	}

	/* (non-Javadoc)
	 * @see com.nd.commplatform.request.DownloadListener2#onFailed(int)
	 */
	@Override
	public void onFailed(int errorCode) {
		// -1 gets no follow-up request; any other code is passed to requestGetAccountInfo with the
		// dialog's context.
		if(errorCode != -1) {	
			PlatformApi.getInstance().requestGetAccountInfo(
				errorCode, 
				progressDialog2.context, 
				new DownloadNoopCallback(this));	
		}
	}

}
