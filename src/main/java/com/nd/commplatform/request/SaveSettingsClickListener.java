/*
 * Collects the frame's settings into a ConfigHolder and sends it with PlatformApi.requestByDetail.
 * The settings are which panel is visible and whether the agreement box is ticked.
 * SaveSettingsCallback handles the reply.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.entry.ConfigHolder;
import com.nd.commplatform.entry.ModeSetting;
import com.nd.commplatform.entry.ValueHolder;

final class SaveSettingsClickListener implements View.OnClickListener {
    final BindAccountFrame owner;

    private SaveSettingsClickListener(BindAccountFrame _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(View v) {
        View selection = owner.getVisiblePanel();
        // Mode codes are: email panel 0, account panel 2, anything else 1. SettingsLoadCallback
        // maps the same codes back to panels.
        int mode = 1;
        if (selection == owner.emailLayout) {
            mode = 0;
        }
        if (selection == owner.accountLayout) {
            mode = 2;
        }
        ConfigHolder request = new ConfigHolder();
        ModeSetting setting = new ModeSetting();
        setting.setMode(mode);
        request.setMode(setting);
        // Ticked is sent as 1 and unticked as 0, matching the load side's test for value 1.
        request.setCounter(new ValueHolder(owner.agreeCheck.isChecked() ? 1 : 0));
        SaveSettingsCallback callback = new SaveSettingsCallback(this);
        owner.adjustLoadDepth(false);
        owner.registerPending(2, callback);
        owner.adjustLoadDepth(true);
        PlatformApi.getInstance();
        PlatformApi.requestByDetail(request, owner.getContext(),
                callback);
    }

    SaveSettingsClickListener(BindAccountFrame _owner, byte flag) {
        this(_owner);
    }
}
