package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Account security menu of the settings tab: the password page (change it, or set one when the
 * account has none) and the phone binding pages.
 */
public final class SecurityContent extends NdFrameInnerContent implements View.OnClickListener, BindCheckListener {
	TextView passwordEntry;
	TextView phoneEntry;

	public SecurityContent(Context context) {
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		Context context = getContext();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		passwordEntry = new TextView(context);
		passwordEntry.setPadding(20, 20, 20, 20);
		passwordEntry.setTextSize(18);
		layout.addView(passwordEntry, new LinearLayout.LayoutParams(-1, -2));

		phoneEntry = new TextView(context);
		phoneEntry.setPadding(20, 20, 20, 20);
		phoneEntry.setTextSize(18);
		phoneEntry.setText(StringIds.verify_title);
		layout.addView(phoneEntry, new LinearLayout.LayoutParams(-1, -2));
		return layout;
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.securityTitle);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = false;
	}

	@Override
	protected final void onViewCreated(View view) {
		passwordEntry.setOnClickListener(this);
		phoneEntry.setOnClickListener(this);
	}

	@Override
	protected final void onLoad(boolean forceLoad, int previousId) {
		// The account may have set its password on the page opened from here.
		passwordEntry.setText(PlatformState.hasSetPassword ? StringIds.passwordChangeTitle
				: StringIds.passwordSetTitle);
		// The phone entry opens the bound or the verify page by the bind state the server reports.
		adjustLoadDepth(true);
		BindPhoneManager.resetChecking();
		BindPhoneManager.checkBindState(getContext(), this);
	}

	@Override
	public final void onChecked() {
		adjustLoadDepth(false);
	}

	@Override
	public final void onClick(View view) {
		if (view == passwordEntry) {
			NavigationManager.showCategory(PlatformState.hasSetPassword ? 1109 : 1117, null);
		} else if (view == phoneEntry) {
			if (BindPhoneManager.isBound()) {
				BoundPhoneContent.openBindPhone(getContext());
			} else {
				VerifyPhoneContent.openVerifyPhone(getContext());
			}
		}
	}
}
