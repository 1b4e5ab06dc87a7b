/*
 * Screen for binding an account of a chosen platform. It shows a title bar with a confirm button,
 * an account field with e-mail completion, a password field and a hidden hint. onBeforeCreateView
 * sets up the bars and attaches BindAccountClickListener to the confirm button, and onViewCreated
 * wires the fields. On a refresh, onLoad takes the platform from the navigation state stored under
 * 4002, puts its name into the title and calls requestHostAction.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class BindAccountContent extends NdFrameInnerContent {

	/**
	 * Null until onLoad finds a platform; the confirm handler and the result callbacks parse its
	 * id as an int.
	 */
	PlatformEntry platform;

	EditText accountInput;
	EditText passwordInput;
	private TextView hintView;
	
	public BindAccountContent(Context context) {
		super(context);
	}

	@Override
	protected void onBeforeCreateView() {
		this.showTitleBar = true;
		this.showBackButton = true;
		this.contentTitle = getContext().getString(StringIds.bindTitle);
		this.showRightButton = true;
		this.rightButtonText = getContext().getString(StringIds.bindConfirm);
		
	    // The confirm button reads platform, so onLoad must have set it before the first tap.
	    this.rightButtonListener =  new BindAccountClickListener(this);
	    this.showBottomBar = false;
	    this.useScrollView = true;
		
	}

	@Override
	protected void onViewCreated(View view) {
		accountInput = (EditText) view.findViewById(ResIds.bindAccountName);
		// Also applied again in openContent(), so it is done each time the screen is shown.
		EmailAutoComplete.enableEmailAutoComplete(accountInput);

		passwordInput = (EditText)view.findViewById(ResIds.bindAccountPassword);
		hintView = (TextView) view.findViewById(ResIds.bindAccountTip);
		hintView.setVisibility(View.GONE);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.bindAccount, null);
	}

	@Override
	public NdFrameInnerContent openContent(int mode) {
		EmailAutoComplete.enableEmailAutoComplete(accountInput);
		return super.openContent(mode);
	}

	@Override
	protected void onLoad(boolean refresh, int mode) {
		// Without a refresh, the platform and title from an earlier load are kept.
		if (refresh) {
			FrameState state = NavigationManager.getCallback(4002);
			if (state != null) {
				platform = (PlatformEntry) state.getAttribute("platform");
				// If the navigation state holds no platform, the generic bind title stays and
				// requestHostAction is not called.
				if (platform != null) {
					contentTitle = getContext().getString(StringIds.bindPlatformTitle, platform.getPlatformName());
					requestHostAction();
				}
			}
		}
	}
	
	
}
