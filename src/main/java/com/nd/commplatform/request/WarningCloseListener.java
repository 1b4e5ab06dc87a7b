/*
 * Close text handler of the warning page; it refreshes the current view without checking for a
 * pending purchase.
 */
package com.nd.commplatform.request;

import android.view.View;

final class WarningCloseListener implements View.OnClickListener {
    
    final WarningContent outer;
    
    WarningCloseListener(WarningContent outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onClick(View view) {
        NavigationManager.refreshCurrent();
    }
}
