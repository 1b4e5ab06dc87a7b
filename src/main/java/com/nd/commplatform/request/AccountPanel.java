/*
 * Builds the account page of the frame. Before the view exists it turns on the title bar and
 * footer and turns off the back button and refresh. Once the layout is inflated, it looks up each
 * entry row and wires all of them to one PanelClickListener, which compares the clicked view
 * against these fields to pick a destination. On every load the status line shows the SDK version
 * from PlatformApi.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Account panel of the frame.
 */
public final class AccountPanel extends NdFrameInnerContent {
	private TextView statusText;
	/**
	 * PanelClickListener reads these entry fields and compares them by identity, so each must hold
	 * the same view that received the listener in onViewCreated.
	 */
	protected View accountEntry;
	protected View balanceEntry;
	View logoutEntry;
	protected View orderEntry;
	protected View giftEntry;
	protected View couponEntry;
	View messageEntry;
	View supportEntry;
	View aboutEntry;

	public AccountPanel(Context context) {
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.accountPanel, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = false;
		contentTitle = getContext().getString(StringIds.defaultTitle);
		refreshEnabled = false;
		rightButtonText = null;
		rightButtonListener = null;
		showFooter = true;
	}

	@Override
	protected final void onViewCreated(View view) {
		// A single listener serves every entry. It is built with this panel so that it can reach
		// the entry fields assigned below.
		PanelClickListener listener = new PanelClickListener(this);

		//	Information items
		accountEntry = view.findViewById(ResIds.accountEntry);
		accountEntry.setOnClickListener(listener);

		balanceEntry = view.findViewById(ResIds.balanceEntry);
		balanceEntry.setOnClickListener(listener);

		orderEntry = view.findViewById(ResIds.orderEntry);
		orderEntry.setOnClickListener(listener);

		giftEntry = view.findViewById(ResIds.giftEntry);
		giftEntry.setOnClickListener(listener);

		couponEntry = view.findViewById(ResIds.couponEntry);
		couponEntry.setOnClickListener(listener);

		messageEntry = view.findViewById(ResIds.messageEntry);
		messageEntry.setOnClickListener(listener);

		supportEntry = view.findViewById(ResIds.supportEntry);
		supportEntry.setOnClickListener(listener);

		// The status line gets no click listener and is written only in onLoad.
		statusText = (TextView)view.findViewById(ResIds.statusText);

		aboutEntry = view.findViewById(ResIds.aboutEntry);
		aboutEntry.setOnClickListener(listener);

		logoutEntry = view.findViewById(ResIds.logoutEntry);
		logoutEntry.setOnClickListener(listener);
	}

	@Override
	protected final void onLoad(boolean justShown, int entryIndex) {
		PlatformApi api = PlatformApi.getInstance();
		// The version is written on each load, whatever the values of justShown and entryIndex.
		statusText.setText(api.getSdkVersion());
	}
}
