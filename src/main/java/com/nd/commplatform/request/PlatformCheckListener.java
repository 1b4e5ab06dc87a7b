package com.nd.commplatform.request;

import android.widget.CompoundButton;

import com.nd.commplatform.entry.ResultStatus;

/**
 * Checkbox of a verified platform on the share page: adds or removes the platform code in the
 * selection and updates the send button.
 */
final class PlatformCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SharePostPage page;
    final ResultStatus status;

    PlatformCheckListener(SharePostPage sharepostpage, ResultStatus resultstatus) {
        page = sharepostpage;
        status = resultstatus;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Integer code = Integer.valueOf(status.getCode());
        if (checked) {
            if (!page.selectedPlatformIds.contains(code)) {
                page.selectedPlatformIds.add(code);
            }
        } else {
            // Removes by value, not by index.
            page.selectedPlatformIds.remove(code);
        }
        page.updateSendButton();
    }
}
