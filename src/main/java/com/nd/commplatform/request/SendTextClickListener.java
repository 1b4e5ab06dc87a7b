/*
 * Click handler for the send button of PlatformUserInfoPage; blank text only shows a message,
 * otherwise the send request is started.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SendTextClickListener
    implements android.view.View.OnClickListener {

    final PlatformUserInfoPage page;

    SendTextClickListener(PlatformUserInfoPage platformuserinfopage) {
        page = platformuserinfopage;
    }

    @Override
    public final void onClick(View view) {
        String s = page.contentEdit.getText().toString();
        // Whitespace-only text counts as empty, because the trimmed text is compared with the
        // empty string.
        if (s != null && !s.trim().equals("".trim())) {
            // The button stays disabled and the load depth raised until SendTextCallback undoes
            // both.
            view.setEnabled(false);
            page.adjustLoadDepth(true);
            page.sendCallback = new SendTextCallback(this, view);
            page.registerPending(0, page.sendCallback);
            PlatformApi.getInstance();
            // The platform id string must parse as an int, or parseInt throws before the request
            // is sent.
            PlatformApi.requestByIdAndName(page.userInfo.getNickname(), Integer.parseInt(page.platform.getPlatformId()), s, page.getContext(), page.sendCallback);
        } else {
            ErrorHandler.showMessage(page.getContext(), StringIds.sendTextEmpty);
        }
    }
}
