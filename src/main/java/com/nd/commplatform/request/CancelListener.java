/*
 * Callback that ProgressDialog2 runs before it cancels, whether from its cancel button or the Back
 * key.
 */
package com.nd.commplatform.request;

public interface CancelListener {

	/**
	 * 当取消对话框时的回调函数
	 */
	void onCancel();

}
