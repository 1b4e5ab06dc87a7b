/*
 * Change-number button handler of the bound-number page: it hands the page's phoneNumber field to
 * PhoneBindPage's cache.
 */
package com.nd.commplatform.request;

import android.view.View;

final class BoundPhoneChangeListener implements View.OnClickListener {
    
    final BoundPhoneContent outer;
    
    BoundPhoneChangeListener(BoundPhoneContent outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onClick(View view) {
        PhoneBindPage.cachePhoneNumber(outer.phoneNumber);
    }
}
