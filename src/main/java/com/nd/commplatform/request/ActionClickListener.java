/*
 * A click opens the user info content for the loaded profile's user name, and does nothing until
 * the page has stored a profile.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final UserInfoPage page;

    ActionClickListener(UserInfoPage aPage) {
        page = aPage;
    }

    @Override
    public final void onClick(View view) {
        if (page.userInfo != null) {
            UserInfoContent.showUserInfo(page.userInfo.getUserName());
        }
    }
}
