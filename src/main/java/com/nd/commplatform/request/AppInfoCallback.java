/*
 * Handles the reply to the version request that AppInfoView.onLoad sends. It lowers the owner's
 * load depth and shows the summary, then, if the reply parses to a number above the installed
 * versionCode, fills the name, version and size views and enables the download button. A nonzero
 * code or a null detail is passed to ErrorHandler instead.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ProductDetail;

final class AppInfoCallback extends ResponseHandler {

	final AppInfoView owner;

	AppInfoCallback(AppInfoView appinfoview) {
		owner = appinfoview;
	}

	@Override
	public final void onResult(int code, Object obj) {
		ProductDetail productDetail = (ProductDetail) obj;
		// Runs before the code check, so the depth raised in onLoad drops on success and failure
		// alike.
		owner.adjustLoadDepth(false);
		owner.summaryView.setVisibility(0/*TextView.VISIBLE*/);
		if (code == 0 && productDetail != null	) {
			
			owner.appInfo = productDetail;
			
			if(productDetail.getTitle()!=null){
				owner.latestVersion = productDetail.getTitle();
			}
			
			// The title is parsed as a double and compared with the integer versionCode: title
			// "12" against versionCode 11 shows the update, "11" does not. A null title leaves
			// latestVersion as it was.
			if ((owner.latestVersion != null)
					&& (Double.parseDouble(owner.latestVersion) > owner.versionCode)) {

				owner.nameView.setText(productDetail.getIcon());
				owner.summaryView.setText(owner.getContext().getString(StringIds.new_version_found));
				owner.versionView.setText(owner.getContext().getString(StringIds.version_format, productDetail.getTitle()));
				String sizeStr = PlatformUtils.formatFileSize(productDetail.getRank());
				owner.sizeView.setText(owner.getContext().getString(StringIds.size_format, sizeStr));
				owner.sizeView.setVisibility(0/*TextView.VISIBLE*/);
				
				// show the traffic warning only when not on wifi
				if (!PlatformUtils.isWifiConnected(owner.getContext())) {
					// The size check uses the raw getRank value, the same one formatted for
					// sizeView above.
					if( PlatformUtils.isSizeOutOfRange(productDetail.getRank())){
						owner.warningView.setText(StringIds.traffic_warning);
						owner.warningView.setVisibility(0/*TextView.VISIBLE*/);
					}
				}
				
				// The button starts disabled in onBeforeCreateView and is enabled only on this
				// newer-version path.
				owner.rightButtonEnabled = true;
				owner.requestHostAction();
			}
		} else {
			ErrorHandler.showError(this, owner.getContext(), code);
		}
	}

}
