/*
 * Applies ChoiceSetting entries to the profile page's toggles: choice 1 sets the sign item and
 * choice 2 the nick item from isEnabled, and other choices are skipped. A null list leaves both
 * items as onLoad set them, and the response code is not checked. When a choice repeats, the last
 * entry wins.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ChoiceSetting;

import java.util.Iterator;
import java.util.List;

final class UserTagCallback extends ResponseHandler {
    final UserInfoPage page;

    UserTagCallback(UserInfoPage aPage) {
        page = aPage;
    }

    @Override
    public final void onResult(int code, Object data) {
        if (data != null) {
            Iterator it = ((List) data).iterator();
            while (it.hasNext()) {
                ChoiceSetting choice = (ChoiceSetting) it.next();
                switch (choice.getChoice()) {
                    case 1:
                        page.signItem.setChecked(choice.isEnabled());
                        break;
                    case 2:
                        page.nickItem.setChecked(choice.isEnabled());
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
