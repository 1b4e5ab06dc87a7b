package com.nd.commplatform.request;

import android.view.View;

/**
 * Serves as the profile page's right button: opens the add friend panel for the loaded user's
 * name, doing nothing before the profile arrives.
 */
final class UserIdClickListener implements View.OnClickListener {
    final UserInfoPage page;

    UserIdClickListener(UserInfoPage aPage) {
        page = aPage;
    }

    @Override
    public final void onClick(View view) {
        if (page.userInfo != null) {
            AddFriendPanel.openAddFriend(page.userInfo.getUserName());
        }
    }
}
