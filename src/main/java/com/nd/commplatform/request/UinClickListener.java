package com.nd.commplatform.request;

import android.view.View;

/**
 * Opens the user info view for the page's uin once one has been received; with a null uin the
 * click does nothing.
 */
final class UinClickListener implements View.OnClickListener {
    final UserInfoPage page;

    UinClickListener(UserInfoPage aPage) {
        page = aPage;
    }

    @Override
    public final void onClick(View view) {
        if (page.uin != null) {
            UserInfoView.openUserInfo(page.uin);
        }
    }
}
