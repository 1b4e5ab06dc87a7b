/*
 * Click handler that PhoneBindPage attaches to its back view; each click leaves the page by
 * showing the default view.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ClearCacheListener implements View.OnClickListener
{
    final PhoneBindPage owner;

    ClearCacheListener(PhoneBindPage bindPage)
    {
        owner = bindPage;
    }

    @Override
    public final void onClick(View v)
    {
        NavigationManager.showDefaultView(null);
    }
}
