/*
 * Saves the trimmed remark only when it differs from the current one. An unchanged or
 * whitespace-only edit of the same text sends no request.
 */
package com.nd.commplatform.request;

import android.view.View;

/**
 * Remark Panel - Save remark button
 * 
 */
final class NickSaveClickListener implements View.OnClickListener {
	final RemarkPanel page;

	NickSaveClickListener(RemarkPanel page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		String nickname = page.input.getText().toString().trim();
		if (!nickname.equals(page.remark)) {
			NickSaveCallback callback = new NickSaveCallback(this, nickname);
			// The callback is registered and the load depth raised before the request, because
			// NickSaveCallback lowers the depth when the reply arrives.
			page.registerPending(callback);

			page.adjustLoadDepth(true);

			PlatformApi.getInstance().requestByParamPair(page.uin, nickname,
					page.getContext(), callback);
		}
	}
}
