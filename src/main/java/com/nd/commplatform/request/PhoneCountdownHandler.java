/*
 * Drives the resend countdown on PhoneBindPage once SendCodeCallback posts its first message. Each
 * message shows the seconds left, posts the next message one second later and decrements
 * countdownSeconds. When the count reaches zero it unlocks the send button and stops.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PhoneCountdownHandler extends Handler
{
    final PhoneBindPage owner;

    PhoneCountdownHandler(PhoneBindPage bindPage)
    {
        owner = bindPage;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Starting from 40, the view shows 40, 39 … 1, one per second; the message that finds 0
        // re-enables sendCodeButton, hides the view and restores 40 for the next run, and posts
        // nothing more.
        if (owner.countdownSeconds > 0)
        {
            owner.countdownView.setText(owner.getContext().getString(StringIds.bind_countdown,
                    owner.countdownSeconds));

            // Goes through owner.countdownHandler, which SendCodeCallback set to this handler; the
            // text is set before the decrement, so the shown number matches the count.
            owner.countdownHandler.sendMessageDelayed(new Message(), 1000L);

            owner.countdownSeconds--;
        }
        else
        {
            owner.sendCodeButton.setEnabled(true);

            owner.countdownView.setVisibility(View.INVISIBLE);

            owner.countdownSeconds = 40;
        }
    }
}
