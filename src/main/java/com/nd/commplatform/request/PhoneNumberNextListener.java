/*
 * Next button handler of the phone-number page. It disables the button, registers a
 * PhoneNumberCallback with the page, raises the page's load depth and sends the request; the
 * callback undoes the button and load changes.
 */
package com.nd.commplatform.request;

import android.view.View;

final class PhoneNumberNextListener implements View.OnClickListener {
    
    final PhoneNumberContent outer;
    
    PhoneNumberNextListener(PhoneNumberContent outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onClick(View view) {
        outer.nextButton.setEnabled(false);
        PhoneNumberCallback callback = new PhoneNumberCallback(outer);
        outer.registerPending(callback);
        outer.adjustLoadDepth(true);
        PlatformApi.getInstance().requestAnalyst(outer.getContext(), callback);
    }
}
