package com.nd.commplatform.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * About page of the settings tab: the game's icon, name and version, and the platform SDK version.
 */
public final class AboutContent extends NdFrameInnerContent {
	private ImageView iconView;
	private TextView nameView;
	private TextView versionView;
	private TextView sdkVersionView;

	public AboutContent(Context context) {
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		Context context = getContext();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(10, 20, 10, 10);

		iconView = new ImageView(context);
		layout.addView(iconView, new LinearLayout.LayoutParams(-2, -2));
		nameView = new TextView(context);
		nameView.setTextSize(18);
		layout.addView(nameView, new LinearLayout.LayoutParams(-2, -2));
		versionView = new TextView(context);
		layout.addView(versionView, new LinearLayout.LayoutParams(-2, -2));
		sdkVersionView = new TextView(context);
		layout.addView(sdkVersionView, new LinearLayout.LayoutParams(-2, -2));
		return layout;
	}

	@Override
	protected final void onBeforeCreateView() {
		PackageManager manager = getContext().getPackageManager();
		showTitleBar = true;
		showBackButton = true;
		contentTitle = String.valueOf(getContext().getApplicationInfo().loadLabel(manager));
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = false;
		reusable = true;
	}

	@Override
	protected final void onViewCreated(View view) {
		PackageManager manager = getContext().getPackageManager();
		iconView.setImageDrawable(getContext().getApplicationInfo().loadIcon(manager));
		nameView.setText(getContext().getApplicationInfo().loadLabel(manager));
		try {
			PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
			versionView.setText(getContext().getString(StringIds.version_format, info.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		sdkVersionView.setText(PlatformApi.getSdkVersion());
	}

	@Override
	protected final void onLoad(boolean forceLoad, int previousId) {
	}
}
