/*
 * Frame page with one text field and a submit button in the title bar, opened through navigation
 * category 102. The field is prefilled from the cached user info. The submit listener sends the
 * entered text and keeps the request in pendingRequest.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class NicknameEditContent extends NdFrameInnerContent {

	EditText nicknameInput ;
	/**
	 * Request started by NicknameSubmitListener and registered with the frame while it runs.
	 */
	ResponseHandler pendingRequest;
	
	public NicknameEditContent(Context context) {
		super(context);
	}

	public static void openNicknamePage() {
        NavigationManager.showCategory(102, null);
    }

	@Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.editContent, null);
    }
	
	@Override
	protected void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.editTitle);
		showRightButton = true;
		rightButtonText = getContext().getString(StringIds.submit);
		rightButtonListener = new NicknameSubmitListener(this);
		reusable = true;
		refreshEnabled = true;
	}

	@Override
	protected void onViewCreated(View contentView) {
		nicknameInput = (EditText) this.findViewById(ResIds.inputEdit);
        nicknameInput.setHint(StringIds.inputHint);
        // Limits input to 30 characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(30);
        InputFilter[] filters = { lengthFilter };
        this.nicknameInput.setFilters(filters);
        NdUserInfo localUserInfo = UserDataCache.getInstance().getUserInfo();
        if (localUserInfo != null) {
        	// The field is prefilled from the cached user's mobile value. A null or blank value
        	// leaves it empty, and with no cached user the field is left untouched.
        	if ((localUserInfo.getMobile() == null) || localUserInfo.getMobile().trim().equals("".trim())) {
        		nicknameInput.setText("");
        	} else {
        		nicknameInput.setText(localUserInfo.getMobile());
        	}
        }
	}

	@Override
	protected void onLoad(boolean flag, int index) {
	}

}
