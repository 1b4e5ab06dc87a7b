/*
 * Reply handler for NicknameSaveListener's submit. It first clears pending type 102 and lowers the
 * load depth, so a new submit becomes possible. Then, on code 0, it shows the success message and
 * calls showDefaultView with a null state; any other code is passed to ErrorHandler.showError.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class SaveResultCallback extends ResponseHandler {

    final NicknameSaveListener owner;

    SaveResultCallback(NicknameSaveListener ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onResult(int i, Object object) {
        owner.owner.removePendingResult(102);
        owner.owner.adjustLoadDepth(false);
        if (i == 0) {
            ErrorHandler.showMessage(owner.owner
                    .getContext(), StringIds.submitSucceeded);
            NavigationManager.showDefaultView((FrameState)null);
        } else {
            ErrorHandler.showError(this,
                    owner.owner.getContext(), i);
        }
    }

}
