/*
 * Completes a submission started by NicknameSubmitListener: it re-enables the submit button, ends
 * the loading state, then reports the outcome.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;

final class NicknameSubmitCallback extends ResponseHandler {

	final NicknameSubmitListener owner;
	final View submitButton;
	final String nickname;

    NicknameSubmitCallback(NicknameSubmitListener nicknameSubmitListener, View button, String text) {
     this.owner = nicknameSubmitListener;
     this.submitButton =  button;
     this.nickname =  text;
    }

    @Override
    public final void onResult(int responseCode, Object data) {
    	submitButton.setEnabled(true);
    	owner.owner.adjustLoadDepth(false);
        if (responseCode != 0) {
            ErrorHandler.showError(this, owner.owner.getContext(),responseCode);
        } else {
            ErrorHandler.showMessage(owner.owner.getContext(),StringIds.saveSuccess);
            // On success the submitted text is written into the cached user's mobile field, so
            // reopening the edit page prefills it; then the default view is shown.
            if (UserDataCache.getInstance().getUserInfo() != null) {
                UserDataCache.getInstance().getUserInfo().setMobile(nickname);
            }
            NavigationManager.showDefaultView(null);
            return;
        }
    }
}
