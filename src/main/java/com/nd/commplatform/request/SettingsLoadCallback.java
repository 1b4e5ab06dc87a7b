/*
 * Applies loaded settings to the frame. It shows the panel for the stored mode, sets the agreement
 * box from the counter and keeps the whole holder in bindRequest.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ConfigHolder;
import com.nd.commplatform.entry.ModeSetting;

final class SettingsLoadCallback extends ResponseHandler {
    final BindAccountFrame owner;

    SettingsLoadCallback(BindAccountFrame _owner) {
        owner = _owner;
    }

    @Override
    public final void onResult(int code, Object data) {
        ConfigHolder holder = (ConfigHolder) data;
        owner.adjustLoadDepth(false);
        if (code == 0) {
            if (holder == null) {
                // A success with no data returns here, before bindRequest is assigned, so its
                // previous value stays.
                return;
            }
            ModeSetting setting = holder.getMode();
            if (setting != null) {
                // Mode 0 selects email, 2 selects account, and any other value selects the phone
                // panel. A missing mode leaves the panels untouched.
                View selection = owner.phoneLayout;
                if (setting.getMode() == 0) {
                    selection = owner.emailLayout;
                }
                if (setting.getMode() == 2) {
                    selection = owner.accountLayout;
                }
                owner.showOnly(selection);
            }
            if (holder.getCounter() != null) {
                owner.agreeCheck.setChecked(holder.getCounter().getValue() == 1);
            }
        } else {
            ErrorHandler.showError(this, owner.getContext(), code);
        }
        owner.bindRequest = holder;
    }
}
