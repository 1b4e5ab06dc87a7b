/*
 * Close button handler of the bound-number page; like the back button, it shows the default view
 * without frame state.
 */
package com.nd.commplatform.request;

import android.view.View;

final class BoundPhoneCloseListener implements View.OnClickListener {
    
    final BoundPhoneContent outer;
    
    BoundPhoneCloseListener(BoundPhoneContent outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onClick(View view) {
        NavigationManager.showDefaultView((FrameState) null);
    }
}
