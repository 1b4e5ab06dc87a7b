package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

/**
 * Handles the pair query result. In debug mode with a uin and a non-guest login it finishes at
 * once, otherwise it makes a second request.
 */
final class BindAccountResultCallback extends ResponseHandler { 
	final BindAccountClickListener clickListener;
	final String accountName;
	
	BindAccountResultCallback(BindAccountClickListener clickListener, String accountName) {
		this.clickListener = clickListener;
		this.accountName = accountName;
	}

	@Override
	public final void onResult(int ret, Object extra) {
		this.clickListener.owner.adjustLoadDepth(false);
		if (ret == 0) {
			PlatformApi.getInstance();
			boolean isDebug = PlatformApi.isDebugMode();
			PlatformApi.getInstance();
		    String uin = PlatformApi.getUin();
			// The shortcut needs all three: a non-empty uin, debug mode, and a non-guest login.
			if (uin != null && uin.length() > 0 && isDebug) {
				PlatformApi.getInstance();
				if (!PlatformApi.isGuestLogin()) {
					// The session is built from the platform type and the typed account name, not
					// from the server reply.
					ResultStatus status = new ResultStatus(Integer
							.parseInt(this.clickListener.owner.platform.getPlatformId()), accountName);
					UserDataCache.getInstance().setSessionInfo(status);
					UsageRecordStore store = new UsageRecordStore(
							this.clickListener.owner.getContext());
					store.recordUsage(this.clickListener.owner.getContext(),
							this.clickListener.owner.platform.getPlatformId());

					PayCallbackHolder.putValue(1, ret);
					NavigationManager.refreshCurrent();
					// Returns so the follow-up request below is skipped.
					return;
				}
			}

			BindAccountCallback callback = new BindAccountCallback(
					this.clickListener.owner);
			this.clickListener.owner.registerPending(callback);
			this.clickListener.owner.adjustLoadDepth(false);
			
			PlatformApi.getInstance();
			PlatformApi.requestByContextOnly(
					this.clickListener.owner.getContext(), callback);
			// Loading is shown after the request is issued, and the final callback hides it again.
			this.clickListener.owner.adjustLoadDepth(true);
		} else {
			ErrorHandler.showError(this, this.clickListener.owner.getContext(), ret);
		}
	}

}
