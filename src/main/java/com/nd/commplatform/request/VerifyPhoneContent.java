/*
 * Page opened by BindPhoneCallback when a forced binding finds no bound number. openVerifyPhone
 * puts a FrameState with a null phoneNumber under id 1007. On the first load, onLoad copies that
 * value into the phoneNumber field and then removes the state by id. The verify button caches the
 * field for PhoneBindPage, and close and back return to the default view.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class VerifyPhoneContent extends NdFrameInnerContent {
	
	public VerifyPhoneContent(Context context) {
		super(context);
	}
	
	public static void openVerifyPhone(Context context) {
		NavigationManager.setCategory(1004);
		// Request id 1007 hands the number to onLoad; page 4008 opens under category 1004.
		FrameState content = new FrameState(1007);
		content.setAttribute("phoneNumber", null);
		NavigationManager.openControlCenterView(context, 4008, content);
	}
	
	/**
	 * Null unless a FrameState under 1007 carries a number; when the page is opened by
	 * openVerifyPhone it stays null.
	 */
	String phoneNumber;
	
	@Override
	protected final void onBeforeCreateView() {
		this.showTitleBar = false;
		this.showBackButton = false;
        this.contentTitle = null;
		this.showRightButton = false;
		this.useScrollView = false;
		this.showBottomBar = false;
	}
	
	@Override
	protected final void onViewCreated(View view) {
		findViewById(ResIds.leftButton).setOnClickListener(new VerifyPhoneCloseListener(this));
		findViewById(ResIds.verifyPhoneButton).setOnClickListener(new VerifyPhoneNextListener(this));
		findViewById(ResIds.backButton).setOnClickListener(new VerifyPhoneBackListener(this));
	}
	
	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.verifyPhoneContent, null);
	}
	
	@Override
	protected final void onLoad(boolean firstTime, int requestCode) {
		if (!firstTime) {
			return;
		}

        FrameState content = NavigationManager.getCallback(1007);
		if(null != content) {
			this.phoneNumber = (String) content
					.getAttribute("phoneNumber");
		}
		// Removed by id whether or not a state was found.
		NavigationManager.removeCallbackById(1007);
	}

}
