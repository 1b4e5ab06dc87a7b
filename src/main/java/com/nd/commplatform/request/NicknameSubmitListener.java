package com.nd.commplatform.request;

import android.view.View;

/**
 * Submit handler for NicknameEditContent; it sends the typed text and passes the result to
 * NicknameSubmitCallback.
 */
final class NicknameSubmitListener implements View.OnClickListener {

    final NicknameEditContent owner;

    NicknameSubmitListener(NicknameEditContent editContent) {
        this.owner =  editContent;
    }

    @Override
    public final void onClick(View view) {
    	// The button stays disabled and the load depth stays raised until NicknameSubmitCallback
    	// reverses both, which blocks duplicate submissions.
    	view.setEnabled(false);
        owner.adjustLoadDepth(true);
        String nickname = owner.nicknameInput.getText().toString();
        owner.pendingRequest = new NicknameSubmitCallback(this, view, nickname);
        owner.registerPending(0, owner.pendingRequest);
        PlatformApi.getInstance();
        PlatformApi.requestByNameOrEmpty(nickname,owner.getContext(),owner.pendingRequest);
    }
}
