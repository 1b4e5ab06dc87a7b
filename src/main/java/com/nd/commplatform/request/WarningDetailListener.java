/*
 * Detail text handler of the warning page: it opens category 1107 with no frame state; the byte
 * constructor argument is ignored.
 */
package com.nd.commplatform.request;

import android.view.View;

final class WarningDetailListener implements View.OnClickListener {
    
    final WarningContent outer;
    
    private WarningDetailListener(WarningContent outer) {
        this.outer = outer;
    }
    
    WarningDetailListener(WarningContent outer, byte marker) {
        this(outer);
    }
    
    @Override
    public final void onClick(View view) {
        NavigationManager.showCategory(1107, null);
    }
}
