/*
 * Builds the page for a page id when FrameNavigator.createEntry uses this class as the fallback
 * factory next to TypedContentFactory. isAvailable reports the ids it accepts. createContent
 * returns new content tagged with the current orientation for the ids it maps, or null for any
 * other id.
 */
package com.nd.commplatform.request;

import android.app.Activity;

import com.nd.commplatform.entry.LoginType;
import com.nd.commplatform.widget.ContentFactory;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdLoginDirectorView;

final class LoginContentFactory implements ContentFactory {
    final Activity activity;
    final int type;

    LoginContentFactory(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final boolean isAvailable() {
        // True for ids 1 to 5, 601, 1001 to 1007, 1010 and 1012; false for every other id.
        switch (this.type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 601:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
            case 1010:
            case 1012:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final NdFrameInnerContent createContent() {
        NdFrameInnerContent content;
        Activity activity = this.activity;
        int id = this.type;
        int i;
        switch (id) {
            // Ids 1, 2, 3 and 5 share one choice: a user whose profile is LoginType.GuestLogin
            // gets RegisterEmailContent, and anyone else gets NdLoginDirectorView. Example: id 3
            // for a guest gives RegisterEmailContent.
            case 1:
            case 2:
            case 3:
            case 5:
                PaymentManager.getInstance();
                if (PaymentManager.getUserProfile() == LoginType.GuestLogin) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    content = new RegisterEmailContent(activity, (byte) 0);
                    break;
                }
                content = new NdLoginDirectorView(activity);
                break;
            // Apart from ids 1, 2, 3 and 5, every id here maps to the same class as in
            // TypedContentFactory.
            case 4:
                content = new WebFrameContent(activity);
                break;
            case 1004:
                content = new AccountLoginView(activity);
                break;
            case 1005:
                content = new PlatformListContent2(activity);
                break;
            case 1006:
                content = new RegisterContent(activity);
                break;
            case 1007:
                content = new RegisterAgreementView(activity);
                break;
            case 1010:
                content = new WebContentView(activity);
                break;
            case 1003:
                content = new RegisterContent2(activity);
                break;
            case 1012:
                content = new WebViewPanel(activity);
                break;
            case 1015:
                content = new FriendListContent2(activity);
                break;
            case 601:
                content = new AppCenterWebContent(activity);
                break;
            default:
                content = null;
                break;
        }
        if (content != null) {
            // FrameNavigator.refreshEntry later compares the orientation stored here with the
            // current one to decide whether to rebuild the page.
            content.setVisible(NavigationManager.isLandscape());
        }
        return content;
    }
}
