/*
 * Runs on the AppInfoView one second after a download starts. It shows the download-started hint
 * through ErrorHandler and makes the view's warning view visible.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ShowErrorRunnable
    implements Runnable
{

    final ConfirmClickListener host;

    ShowErrorRunnable(ConfirmClickListener confirmclicklistener)
    {
        host = confirmclicklistener;
    }

    @Override
    public final void run()
    {
        ErrorHandler.showMessage(host.context, host.context.getString(StringIds.downloadStartedHint));
        host.owner.warningView.setVisibility(View.VISIBLE);
    }
}
