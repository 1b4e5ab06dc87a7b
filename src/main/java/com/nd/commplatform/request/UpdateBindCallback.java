/*
 * Handles the reply to a binding update. Code 0 with result 1 updates or adds this platform's
 * entry in the fragment's binding list and shows a confirmation dialog. Code 0 with any other
 * result shows the bind-failed message, and an error code goes to ErrorHandler.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

final class UpdateBindCallback extends ResponseHandler {
    final PlatformFragment owner;

    UpdateBindCallback(PlatformFragment _owner) {
        owner = _owner;
    }

    @Override
    public final void onResult(int code, Object data) {
        // On code 0 the data must be a non-null Integer, since it is unboxed below.
        Integer result = (Integer) data;
        owner.adjustLoadDepth(false);
        if (code == 0) {
            if (result.intValue() != 1) {
                ErrorHandler.showMessage(owner.getContext(), StringIds.bindFailed);
            } else {
                // Reuses the entry whose code matches this platform id and appends a new one only
                // when none exists. The platform id must parse as an int. An existing entry gets
                // the trimmed username and is marked successful.
                ResultStatus binding = PlatformFragment.findBinding(owner, owner.platform);
                if (binding == null) {
                    binding = new ResultStatus();
                    binding.setCode(Integer.parseInt(owner.platform.getPlatformId()));
                    binding.setMessage(owner.usernameInput.getText().toString());
                    owner.bindedList.add(binding);
                } else {
                    binding.setMessage(owner.usernameInput.getText().toString().trim());
                    binding.setCode(Integer.parseInt(owner.platform.getPlatformId()));
                    binding.setSuccess(true);
                }
                String gameUrl = owner.getContext().getString(StringIds.bindSuccessMessage,
                        new Object[] { owner.platform.getPlatformName(),
                                owner.usernameInput.getText().toString(), PlatformApi.getInstance()
                                        .getUserName() });
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
                builder.setMessage(gameUrl);
                builder.setPositiveButton(StringIds.ok, new UpdateBindOkListener(this));
                builder.setOnCancelListener(new CancelDismissListener(this));
                builder.show();
            }
        } else {
            ErrorHandler.showError(this, owner.getContext(), code);
        }
    }
}
