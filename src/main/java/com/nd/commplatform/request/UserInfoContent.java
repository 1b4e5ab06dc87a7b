/*
 * Screen showing another user's nickname, signature, gender, birthday and detail line.
 * showUserInfo hands a uin over through navigation. onBeforeCreateView reads it before the view
 * exists, and onViewCreated binds the text views. onLoad then requests that user's info whenever a
 * uin was found, and UserInfoCallback8 writes the reply into those views.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class UserInfoContent extends NdFrameInnerContent {
	private View headerView;
	TextView nameText;
	TextView signText;
	TextView genderText;
	TextView locationText;
	TextView detailText;
	private String uin;

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.userInfo, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		FrameState state = NavigationManager.getCallback(3009);
		if (state != null) {
			uin = (String) state.getAttribute("Uin");
		}
		// The state is removed whether or not it was found, so it is used only once.
		NavigationManager.removeCallbackById(3009);

		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.userInfoTitle);
		showRightButton = false;

		showLeftButton = true;
		showTitleBar = true;
	}

	@Override
	protected final void onViewCreated(View view) {
		headerView = findViewById(ResIds.userInfoHeader);
		headerView.setVisibility(View.GONE);

		nameText = (TextView) findViewById(ResIds.userNickname);
		signText = (TextView) findViewById(ResIds.userSignature);
		genderText = (TextView) findViewById(ResIds.userGender);
		locationText = (TextView) findViewById(ResIds.userBirthday);
		detailText = (TextView) findViewById(ResIds.userDetail);

		return;
	}

	@Override
	protected final void onLoad(boolean first, int category) {
		// Without a uin nothing is requested. Otherwise the request is repeated on every load, not
		// only the first, and UserInfoCallback8 lowers the load depth raised here.
		if (uin != null) {
			ResponseHandler callback = new UserInfoCallback8(this);
			registerPending(callback);

			adjustLoadDepth(true);
			PlatformApi.getInstance().requestByFlags(uin, 1, getContext(),
					callback);
		}
	}

	public UserInfoContent(Context context) {
		super(context);		
	}

	/**
	 * The uin travels in frame state 3009 under the key "Uin", which onBeforeCreateView reads back.
	 */
	public static void showUserInfo(String uin) {
		FrameState state = new FrameState(3009);
		state.setAttribute("Uin", uin);
		NavigationManager.showCategory(103, state);
	}

}
