/*
 * Drives the per-second countdown on PhoneVerifyPage. Each message shows the remaining seconds,
 * schedules the next message one second later and decrements the count; when the count is zero, it
 * re-enables the send button and hides the countdown.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CountdownHandler extends Handler {
    final PhoneVerifyPage owner;

    CountdownHandler(PhoneVerifyPage phoneVerifyPage) {
        this.owner = phoneVerifyPage;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Starting at 3, the text shows 3, 2 and 1 at 0, 1 and 2 seconds; the message at 3 seconds
        // finds 0 and ends the countdown.
        if (this.owner.countdownSeconds > 0) {
            this.owner.countdownView.setText(this.owner.getContext().getString(StringIds.countdownFormat, new Object[]{Integer.valueOf(this.owner.countdownSeconds)}));
            this.owner.countdownHandler.sendMessageDelayed(new Message(), 1000L);
            this.owner.countdownSeconds--;
            return;
        }
        this.owner.sendCodeButton.setEnabled(true);
        this.owner.countdownView.setVisibility(View.INVISIBLE);
        // Reset so the next send starts the countdown from 40 again.
        this.owner.countdownSeconds = 40;
    }
}
