/*
 * Handles a click on AppInfoView's download button. When the owner holds product details, it opens
 * a confirmation dialog whose positive button passes the details to ConfirmClickListener and whose
 * negative button goes to DismissClickListener2.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.nd.commplatform.entry.ProductDetail;

final class AppInfoClickListener implements View.OnClickListener {
	final AppInfoView owner;
	
	AppInfoClickListener(AppInfoView appinfoview) {
		owner = appinfoview;
	}

	public final void onClick(View arg0) {
		ProductDetail productDetail = owner.appInfo;
		// appInfo stays null until AppInfoCallback stores a successful reply, so a click before
		// then does nothing.
		if (productDetail != null) {
			Context context = owner.getContext();
			productDetof(context, productDetail);
		} 
	}

	private void productDetof(Context context, ProductDetail pbd) {
		String appTitle = pbd.getTitle();
		String appSizeStr = PlatformUtils.formatFileSize(pbd.getRank());

		// 弹出下载确认对话框
		AlertDialog.Builder builder;
		
		builder = new AlertDialog.Builder(context);
		builder.setTitle(StringIds.download_title);
		String message = context.getString(StringIds.download_confirm_message);
		builder.setMessage(message);

		builder.setPositiveButton(StringIds.confirm_download, new ConfirmClickListener(owner, pbd, context));

		builder.setNegativeButton(StringIds.cancel, new DismissClickListener2(owner));

		builder.show();
	}
}
