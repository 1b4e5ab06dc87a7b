package com.nd.commplatform.request;

import android.view.View;

/** Forwards clicks on the nickname field to the icon button. */
final class NicknameClickListener implements View.OnClickListener {

    final ProfileEditView owner;

    NicknameClickListener(ProfileEditView ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the nickname does the same as tapping the icon button.
        owner.iconButton.performClick();
    }

}
