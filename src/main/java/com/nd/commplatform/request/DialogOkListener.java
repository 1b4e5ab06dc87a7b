/*
 * Positive-button handler for the bind-page dialogs. When built with closeOnOk true it sends the
 * user to the default view; otherwise pressing OK only dismisses the dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener
{
    final PhoneBindPage owner;
    final boolean closeOnOk;
    DialogOkListener(PhoneBindPage bindPage, boolean close)
    {
        owner = bindPage;
        closeOnOk = close;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        
        if(closeOnOk)
        {
            NavigationManager.showDefaultView(null);
        }
    }
}
