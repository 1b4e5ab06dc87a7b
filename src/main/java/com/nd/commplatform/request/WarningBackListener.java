/*
 * Back button handler of the warning page. It resumes a pending purchase when one exists and
 * otherwise refreshes the current view, the same choice the page makes for the back key.
 */
package com.nd.commplatform.request;

import android.view.View;

final class WarningBackListener implements View.OnClickListener {
    
    final WarningContent outer;
    
    private WarningBackListener(WarningContent outer) {
        this.outer = outer;
    }
    
    WarningBackListener(WarningContent outer, byte marker) {
        this(outer);
    }
    
    @Override
    public final void onClick(View view) {
        if (PendingPurchase.hasPending()) {
            PendingPurchase.resumePending();
            return;
        }

        NavigationManager.refreshCurrent();
    }
}
