/*
 * Dialog button handler tied to an AppInfoView whose click does nothing, so pressing it only
 * closes the dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DismissClickListener2
    implements android.content.DialogInterface.OnClickListener
{
    final AppInfoView owner;

    DismissClickListener2(AppInfoView view)
    {
        owner = view;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
