/*
 * Handles the reply to a platform bind request. On success it records the new binding in the
 * fragment's binding list and shows a confirmation dialog. On failure it hands the code to
 * ErrorHandler.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

final class BindPlatformCallback extends ResponseHandler {
    final PlatformFragment owner;

    BindPlatformCallback(PlatformFragment _owner) {
        owner = _owner;
    }

    @Override
    public final void onResult(int code, Object data) {
        // Balances the adjustLoadDepth(true) that bindAccount makes before sending, and runs
        // whatever the outcome.
        owner.adjustLoadDepth(false);
        if (code == 0) {
            ResultStatus status = new ResultStatus();
            // The platform id must parse as an int, or Integer.parseInt throws
            // NumberFormatException.
            status.setCode(Integer.parseInt(owner.platform.getPlatformId()));
            status.setMessage(owner.usernameInput.getText().toString());
            owner.bindedList.add(status);
            String gameUrl = owner.getContext().getString(StringIds.bindSuccessMessage,
                    new Object[] { owner.platform.getPlatformName(), owner.usernameInput.getText().toString(),
                            PlatformApi.getInstance().getUserName() });
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
            builder.setMessage(gameUrl);
            builder.setPositiveButton(StringIds.ok, new BindSuccessOkListener(this));
            // OK also cancels the dialog, so both OK and a back press reach this listener.
            builder.setOnCancelListener(new BindCancelListener(this));
            builder.show();
        } else {
            ErrorHandler.showError(this, owner.getContext(), code);
        }
    }
}
