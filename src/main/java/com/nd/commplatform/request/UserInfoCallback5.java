/*
 * Finishes the profile request made in UserInfoPage.onLoad: a non-zero code is shown as an error,
 * and any profile received is stored, its nickname becomes the title, the avatar is loaded and the
 * mobile field filled.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoCallback5 extends ResponseHandler {
    final UserInfoPage page;

    UserInfoCallback5(UserInfoPage aPage) {
        page = aPage;
    }

    @Override
    public final void onResult(int code, Object data) {
        NdUserInfo userInfo = (NdUserInfo) data;
        // Undoes the adjustLoadDepth(true) made before the request, whatever the outcome.
        page.adjustLoadDepth(false);
        if (code != 0) {
            ErrorHandler.showError(this, page.nameInput.getContext(), code);
        }
        if (userInfo != null) {
            page.userInfo = userInfo;
            page.contentTitle = page.userInfo.getNickname();
            page.requestHostAction();
            page.loadAvatar(page.userInfo.getUserName(), page.userInfo.getBirthday());
            UserInfoPage.showMobile(page);
        }
    }
}
