/*
 * Page where the user writes a text of up to 300 characters and sends it to a third-party platform
 * account. On first load it reads the profile and platform that were passed through navigation
 * state and titles the page with the platform's name. It also asks PlatformApi for prefilled text,
 * which UserInfoCallback9 puts into the edit box. The title-bar send button is wired to
 * SendTextClickListener, which reads contentEdit, userInfo and platform from this page.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.entry.ProfileInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class PlatformUserInfoPage extends NdFrameInnerContent {
    EditText contentEdit;
    ResponseHandler sendCallback;
    ProfileInfo userInfo;
    PlatformEntry platform;

    public PlatformUserInfoPage(Context context) {
        super(context);
    }

    @Override
    protected final View createContentView(LayoutInflater layoutinflater) {
        return layoutinflater.inflate(LayoutIds.sendTextPage, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        showTitleBar = true;
        showBackButton = true;
        rightButtonEnabled = true;
        rightButtonText = getContext().getString(StringIds.sendButton);
        rightButtonListener = new SendTextClickListener(this);
        showRightButton = true;
        useScrollView = false;
    }

    @Override
    protected final void onViewCreated(View view) {
        contentEdit = (EditText)findViewById(ResIds.contentEdit);
        contentEdit.setHint(StringIds.sendTextHint);
        contentEdit.setFilters(new InputFilter[] {
            new android.text.InputFilter.LengthFilter(300)
        });
        contentEdit.setMinLines(8);
    }

    @Override
    protected final void onLoad(boolean flag, int i) {
        // Setup runs only when flag is true; other loads do nothing.
        if (flag) {
            FrameState state = NavigationManager.getCallback(109);
            // With no stored state, userInfo and platform stay null and the title is not set.
            if (state != null) {
                userInfo = (ProfileInfo)state.getAttribute("thirdPlatformUserInfoList");
                platform = (PlatformEntry)state.getAttribute("ndThirdPartyPlatform");
                contentTitle = getContext().getString(StringIds.sendTextTitle, platform.getPlatformName());
                requestHostAction();
            }
            // The state is removed whether or not it was found, so it is read at most once.
            NavigationManager.removeCallbackById(109);
            UserInfoCallback9 callback = new UserInfoCallback9(this);
            // The callback is registered and the load depth raised before the request;
            // UserInfoCallback9 lowers the depth again.
            registerPending(0, callback);
            adjustLoadDepth(true);
            PlatformApi.getInstance();
            PlatformApi.requestQueryString(1, (String) null, getContext(), (ResponseHandler) callback);
        }
    }
}
