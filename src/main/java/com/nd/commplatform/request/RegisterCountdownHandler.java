/*
 * Runs RegisterPage's resend countdown. Each message sets the countdown text from
 * countdownSeconds, schedules the next message one second later through owner.countdownHandler and
 * decrements the count.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RegisterCountdownHandler extends Handler
{
    final RegisterPage owner;

    RegisterCountdownHandler(RegisterPage registerPage)
    {
        owner = registerPage;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // From 40 this shows 40 down to 1; the message that finds 0 re-enables nextButton, hides
        // the view and restores 40, and the chain ends because nothing more is posted.
        if (owner.countdownSeconds > 0)
        {
            owner.countdownView.setText(
                            owner.getContext().getString(StringIds.register_countdown,
                                            owner.countdownSeconds));

            owner.countdownHandler.sendMessageDelayed(new Message(), 1000L);

            owner.countdownSeconds--;
        }
        else
        {
            owner.nextButton.setEnabled(true);

            owner.countdownView.setVisibility(View.INVISIBLE);

            owner.countdownSeconds = 40;
        }
    }
}
