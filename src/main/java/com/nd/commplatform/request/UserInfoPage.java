/*
 * Shows another user's profile on the shared ProfileContent layout. open() puts the uin into frame
 * state 3006 and shows category 3009; onLoad takes the uin from that state, marks both toggle
 * items checked, then loads the item list from UserDataCache and requests the profile from
 * PlatformApi. UserTagCallback adjusts the toggles, and UserInfoCallback5 stores the profile,
 * title and avatar. The click listeners added in onViewCreated act only once userInfo or uin is
 * set.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.entry.NdUserInfo;

public final class UserInfoPage extends ProfileContent {
    /**
     * Null until UserInfoCallback5 stores a profile; the click listeners test it before use.
     */
    NdUserInfo userInfo;
    private View actionBar;
    /**
     * onLoad changes it only when frame state 3006 is present, so an earlier value can carry over
     * to a later load.
     */
    String uin;
    private String title;

    public UserInfoPage(Context context) {
        super(context);
    }

    public static void open(String uin) {
        FrameState state = new FrameState(3006);
        state.setAttribute("Uin", uin);
        NavigationManager.showCategory(3009, state);
    }

    /**
     * The mobile number goes into nameInput; page.userInfo must be non-null.
     */
    static void showMobile(UserInfoPage page) {
        page.nameInput.setText(page.userInfo.getMobile());
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.userProfile, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        this.showTitleBar = true;
        this.showBackButton = true;
        // title is never assigned here, so contentTitle starts as null until the profile arrives.
        this.contentTitle = this.title;
        this.showRightButton = true;
        this.rightButtonText = super.getContext().getString(StringIds.addFriend);
        this.rightButtonListener = new UserIdClickListener(this);
        this.reusable = true;
        this.refreshEnabled = true;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        this.actionBar = findViewById(ResIds.userEntry);
        this.actionBar.setOnClickListener(new UinClickListener(this));
        this.inviteButton.setVisibility(View.GONE);
        this.bannerView.setVisibility(View.GONE);
        this.clickArea.setOnClickListener(null);
        this.tipView.setVisibility(View.VISIBLE);
        this.phoneRow.setVisibility(View.GONE);
        this.actionButton.setVisibility(View.GONE);
        this.friendRow.setOnClickListener(new ProfileClickListener(this));
        // The tip view is shown and opens the user info content for the loaded user.
        this.tipView.setOnClickListener(new ActionClickListener(this));
        this.nameInput.setHint(StringIds.notFilled);
        this.summaryText.setHint(StringIds.notFilled);
    }

    @Override
    protected final void onLoad(boolean loading, int changed) {
        if (!loading) {
            return;
        }
        // The state is removed below even when absent, so each stored state feeds one load.
        FrameState state = NavigationManager.getCallback(3006);
        if (state != null) {
            this.uin = (String) state.getAttribute("Uin");
        }
        NavigationManager.removeCallbackById(3006);
        // With no uin, neither request is sent.
        if (this.uin != null) {
            String uin = this.uin;
            this.nickItem.setUserId(uin);
            // Both items start checked until UserTagCallback applies stored choices.
            this.nickItem.setChecked(true);
            this.signItem.setUserId(uin);
            this.signItem.setChecked(true);
            UserDataCache.getInstance().loadItemList(getContext(), new UserTagCallback(this));
            PlatformApi.getInstance();
            UserInfoCallback5 callback = new UserInfoCallback5(this);
            registerPending(callback);
            // Raised before the request; UserInfoCallback5 lowers it when the response comes back.
            adjustLoadDepth(true);
            PlatformApi.requestByFlags(uin, 5, super.getContext(), callback);
        }
    }
}
