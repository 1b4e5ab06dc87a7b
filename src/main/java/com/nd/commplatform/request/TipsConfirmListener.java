/*
 * Confirm button handler of the tips page; it does the same as close and shows the default view.
 */
package com.nd.commplatform.request;

import android.view.View;

final class TipsConfirmListener implements View.OnClickListener {
    
    final TipsContent outer;
    
    TipsConfirmListener(TipsContent outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onClick(View view) {
        NavigationManager.showDefaultView((FrameState) null);
    }
}
