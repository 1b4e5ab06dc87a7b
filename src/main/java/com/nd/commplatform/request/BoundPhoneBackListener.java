/*
 * Back button handler of the bound-number page: it returns to the default view, passing no frame
 * state.
 */
package com.nd.commplatform.request;

import android.view.View;

final class BoundPhoneBackListener implements View.OnClickListener {
    
    final BoundPhoneContent outer;
    
    BoundPhoneBackListener(BoundPhoneContent outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onClick(View view) {
        NavigationManager.showDefaultView((FrameState) null);
    }
}
