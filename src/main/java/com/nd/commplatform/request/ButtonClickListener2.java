/*
 * Click listener for action buttons in SysMessageDetailView: each button's tag must hold its
 * ActionItem, which is then loaded with the detail view.
 */
package com.nd.commplatform.request;

import android.view.View;

/** Runs the action attached to the clicked button. */
final class ButtonClickListener2 implements View.OnClickListener {

    final SysMessageDetailView owner;

    ButtonClickListener2(SysMessageDetailView ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onClick(View view) {
        ActionItem action = (ActionItem)view.getTag();
        action.load(owner);
    }

}
