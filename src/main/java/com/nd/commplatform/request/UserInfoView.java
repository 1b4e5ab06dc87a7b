/*
 * Read-only user-info page. openUserInfo stores the uin in frame state 107 under "Uin" and shows
 * category 203. onLoad takes that state, removes it, and requests info with flags 1.
 * UserInfoCallback4 fills the five text views found in onViewCreated. The key's case differs from
 * the profile page's "uin", so each page must keep its own spelling.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class UserInfoView extends NdFrameInnerContent {
	TextView nameView;
	TextView genderView;
	TextView locationView;
	TextView levelView;
	TextView signView;

	private String uin;

	public UserInfoView(Context ctx) {
		super(ctx);
	}

	public static void openUserInfo(String uin) {
		FrameState state = new FrameState(107);
		state.setAttribute("Uin", uin);
		NavigationManager.showCategory(203, state);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.userInfoLayout, null);
	}

	@Override
	protected void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.userInfoTitle);
		showRightButton = false;
		useScrollView = true;
		reusable = true;
	}

	@Override
	protected void onViewCreated(View view) {
		nameView = ((TextView) findViewById(ResIds.userInfoNickname));
		signView = ((TextView) findViewById(ResIds.userInfoSignature));
		genderView = ((TextView) findViewById(ResIds.userInfoGender));
		levelView = ((TextView) findViewById(ResIds.userInfoLevel));
		locationView = ((TextView) findViewById(ResIds.userInfoLocation));
	}

	@Override
	protected void onLoad(boolean inStack, int previousId) {
		// Nothing loads unless inStack is true. Arriving from frame 202, the title first switches
		// to the friend-info string.
		if (inStack) {
			if (202 == previousId) {
				this.contentTitle = getContext().getString(StringIds.friendInfoTitle);
				requestHostAction();
			}
			// getAttribute is called without a null check, so openUserInfo must have stored state
			// 107 before this load.
			FrameState state = NavigationManager.getCallback(107);
			uin = ((String) state.getAttribute("Uin"));
			NavigationManager.removeCallbackById(107);
			// A null uin sends no request, and the views keep their earlier text.
			if (uin != null) {
				UserInfoCallback4 callback = new UserInfoCallback4(this);
				registerPending(callback);
				PlatformApi.getInstance().requestByFlags(this.uin, 1, getContext(), callback);
			}
		}
	}
}
