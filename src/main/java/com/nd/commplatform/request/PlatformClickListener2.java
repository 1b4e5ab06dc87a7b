/*
 * Click handler shared by the rows of the platform list. It reads the PlatformEntry stored as the
 * row's tag and puts it in a FrameState keyed 4002. It opens category 1008 when getClientLogin
 * returns 1, and 1012 for any other value.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.entry.PlatformEntry;

final class PlatformClickListener2 implements View.OnClickListener {
    
    final PlatformListContent2 outer;
    
    private PlatformClickListener2(PlatformListContent2 outer) {
        this.outer = outer;
    }
    
    /**
     * The byte argument is ignored.
     */
    PlatformClickListener2(PlatformListContent2 outer, byte marker) {
        this(outer);
    }
    
    @Override
    public final void onClick(View view) {
        FrameState frameState = new FrameState(4002);
        frameState.setAttribute("platform", view.getTag());
        if(((PlatformEntry) view.getTag()).getClientLogin() == 1) {
            NavigationManager.showCategory(1008, frameState);
        } else {
            NavigationManager.showCategory(1012, frameState);
        }
    }
}
