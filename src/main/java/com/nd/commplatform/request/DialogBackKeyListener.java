/*
 * Key listener for the bind-page result dialogs. It reports the back key as handled, so pressing
 * back does not dismiss the dialog, and it leaves every other key to default handling.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener
{
    final PhoneBindPage owner;

    DialogBackKeyListener(PhoneBindPage bindPage)
    {
        owner = bindPage;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
    								KeyEvent event)
    {
        boolean result;
        // Both the down and the up event of the back key reach this method, and both are reported
        // as consumed.
        switch (keyCode)
        {
          case KeyEvent.KEYCODE_BACK:
            result = true;
            break;
          default:
            result = false;
            break;
        }
        return result;
    }
}
