/*
 * Handles message code 100 by hiding the bottom bar's badge view, then telling the bar's badge
 * listener, if one is set, that the badge is no longer shown.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.commplatform.widget.NdBottomBar;

public final class BottomBarHandler extends Handler
{

    public BottomBarHandler(NdBottomBar ndbottombar)
    {
        bottomBar = ndbottombar;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        // Any other code leaves the badge untouched and skips the listener call.
        default:
            return;

        case 100:
            // INVISIBLE, so the tip keeps its layout space.
            NdBottomBar.getBadgeView(bottomBar).setVisibility(View.INVISIBLE);
            break;
        }
        if(NdBottomBar.getBadgeListener(bottomBar) != null)
            NdBottomBar.getBadgeListener(bottomBar).onBadgeShown(false);
    }

    final NdBottomBar bottomBar;
}
