package com.nd.commplatform.request;

import android.view.View;

/** Opens the friends page when the icon button is clicked. */
final class AvatarClickListener implements View.OnClickListener {

    final ProfileEditView owner;

    AvatarClickListener(ProfileEditView ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onClick(View view) {
        // Opens the friends page.
        FriendSectionContent.openFriendsPage();
    }

}
