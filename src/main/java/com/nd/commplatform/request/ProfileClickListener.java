package com.nd.commplatform.request;

import android.view.View;

/**
 * A click opens the friend app list for the loaded user's name and nickname; before a profile is
 * stored it does nothing.
 */
final class ProfileClickListener implements View.OnClickListener {
    final UserInfoPage page;

    ProfileClickListener(UserInfoPage aPage) {
        page = aPage;
    }

    @Override
    public final void onClick(View view) {
        if (page.userInfo != null) {
            FriendAppList.openAppList(page.userInfo.getUserName(), page.userInfo.getNickname());
        }
    }
}
