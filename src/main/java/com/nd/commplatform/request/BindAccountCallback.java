/*
 * Finishes account binding after the second request. It lowers the content's load depth. On ret 0
 * it records usage under the status code, stores the status as session info and refreshes the
 * current view. Otherwise it resets navigation to the default view and shows the error.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

final class BindAccountCallback extends ResponseHandler {
	final BindAccountContent owner;

	BindAccountCallback(BindAccountContent owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int ret, Object extra) {
		ResultStatus status = (ResultStatus) extra;
		this.owner.adjustLoadDepth(false);
		if (ret == 0) {
			PayCallbackHolder.putValue(1, ret);
			PayCallbackHolder.putValue(3, ret);

			UsageRecordStore store = new UsageRecordStore(this.owner.getContext());
			store.recordUsage(this.owner.getContext(), String.valueOf(status.getCode()));
			UserDataCache.getInstance().setSessionInfo(status);
			NavigationManager.refreshCurrent();
		} else {
			NavigationManager.showDefaultView((FrameState) null);
			ErrorHandler.showError(this, this.owner.getContext(), ret);
		}
	}

}
