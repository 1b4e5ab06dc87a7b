/*
 * Puts fetched text into PlatformUserInfoPage's edit box: the record's name and phone with no
 * separator, then a space and the address. The load depth is lowered before the code check, so it
 * drops on failure too.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.RecipientInfo;

final class UserInfoCallback9 extends ResponseHandler {

    final PlatformUserInfoPage page;

    UserInfoCallback9(PlatformUserInfoPage platformuserinfopage) {
        page = platformuserinfopage;
    }

    @Override
    public final void onResult(int i, Object obj) {
        RecipientInfo info = (RecipientInfo)obj;
        page.adjustLoadDepth(false);
        if (i == 0) {
            page.contentEdit.setText(info.getName() + info.getPhone() + " " + info.getAddress());
        }
    }
}
