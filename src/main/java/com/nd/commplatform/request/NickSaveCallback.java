/*
 * Finishes a remark save. On status 0 it stores the new remark on the panel, passes it to the
 * friend background manager, confirms, and returns to the default view. Any other status goes to
 * the error handler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

/**
 * Remark Panel - Save remark response callback
 * 
 */
final class NickSaveCallback extends ResponseHandler {
	final NickSaveClickListener listener;
	final String nickname;

	NickSaveCallback(NickSaveClickListener listener, String nickname) {
		super();
		this.listener = listener;
		this.nickname = nickname;
	}

	@Override
	public final void onResult(int status, Object msg) {
		// Balances the adjustLoadDepth(true) made before the request, on both success and failure.
		listener.page.adjustLoadDepth(false);

		if (0 == status) { // NO error
			listener.page.remark = nickname;
			FriendBgManager.getInstance().requestUpdateRemark(listener.page.uin, nickname);

			ErrorHandler.showMessage(listener.page.getContext(),
					StringIds.remarkSaved);
			NavigationManager.showDefaultView(null);
			return;
		}

		ErrorHandler.showError(this, listener.page.getContext(), status);
	}

}
