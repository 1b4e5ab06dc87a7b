/*
 * Screen that shows the installed app's icon, label and versionCode, then asks the platform for
 * the latest version and the account status. onBeforeCreateView sets up the frame with a disabled
 * download button, onViewCreated binds the views, and onLoad fills them and sends both requests.
 * Each request raises the load depth and is registered as pending. AppInfoCallback later writes
 * the package-private fields below and enables the button, and AppInfoClickListener reads appInfo.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.entry.ProductDetail;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class AppInfoView extends NdFrameInnerContent {
	TextView summaryView;
	TextView nameView;
	TextView versionView;
	TextView sizeView;
	TextView warningView;

	private ImageView iconView;
	TextView statusView;

	String latestVersion;
	/**
	 * Installed versionCode read in onLoad and compared by AppInfoCallback. It stays 0 if the
	 * package lookup has never succeeded.
	 */
	int versionCode;
	
	/**
	 * Product detail from the last successful version reply. It is null until then, which
	 * AppInfoClickListener checks.
	 */
	ProductDetail appInfo;

	public AppInfoView(Context context) {
		super(context);
	}

	public static void requestUpdate() {
		NavigationManager.showCategory(1120, null);
	}

	@Override
	protected final View createContentView(LayoutInflater layoutinflater) {
		return layoutinflater.inflate(LayoutIds.app_update_content, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.update_title);
		rightButtonEnabled = false;
		rightButtonText = getContext().getString(StringIds.click_to_download);
		rightButtonListener = new AppInfoClickListener(this);
		// the download button, enabled once a newer version is found
		showRightButton = true;
		showBottomBar = false;
		showLeftButton = true;
	}

	@Override
	protected final void onViewCreated(View view) {
		summaryView = (TextView) findViewById(ResIds.update_summary);
		// Kept hidden until AppInfoCallback makes it visible, so no summary shows while the
		// request is pending.
		summaryView.setVisibility(View.INVISIBLE);
		nameView = (TextView) findViewById(ResIds.app_name);
		versionView = (TextView) findViewById(ResIds.app_version);
		sizeView = (TextView) findViewById(ResIds.app_size);
		warningView = (TextView) findViewById(ResIds.warning_text);
		iconView = (ImageView) findViewById(ResIds.app_icon);
		statusView = (TextView) findViewById(ResIds.update_status);
	}

	@Override
	protected final void onLoad(boolean contentVisible, int viewState) {
		if (contentVisible) {
			PackageInfo packageinfo;
			String versionCodeStr;
			try {
				// Looks up the app's own package. If that fails, the views keep their layout text,
				// but both requests below are still sent.
				packageinfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
				versionCode = packageinfo.versionCode;
				versionCodeStr = String.valueOf(versionCode);
				Drawable icon = packageinfo.applicationInfo.loadIcon(getContext().getPackageManager());
				if(icon!=null){
					iconView.setImageDrawable(icon);
				}
				nameView.setText(packageinfo.applicationInfo.loadLabel(getContext().getPackageManager()));
				versionView.setText(getContext().getString(StringIds.version_format, versionCodeStr));
			} catch (PackageManager.NameNotFoundException e2) {
				e2.printStackTrace();
			}
			AppInfoCallback listener = new AppInfoCallback(this);
			// Raised once for each request before it is sent. AppInfoCallback lowers it for the
			// version request when the reply arrives.
			adjustLoadDepth(true);
			registerPending(listener);
			PlatformApi.getInstance();
			PlatformApi.requestVersionInfo(getContext(), listener);
			
			StatusCallback listener2 = new StatusCallback(this);
			adjustLoadDepth(true);
			registerPending(listener2);
			PlatformApi.getInstance();
			PlatformApi.requestAccountStatus(getContext(), listener2);
		}
	}
}
