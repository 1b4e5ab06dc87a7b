/*
 * One click handler for the frame's agreement box and its panel selectors. When the box reads as
 * ticked, one of two input dialogs opens, chosen by PlatformApi.isAutoLogin. Any other view is
 * passed to selectPanel.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SettingsCheckClickListener implements View.OnClickListener {
    final BindAccountFrame owner;

    private SettingsCheckClickListener(BindAccountFrame _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(View v) {
        if (v == owner.agreeCheck) {
            if (owner.agreeCheck.isChecked()) {
                PlatformApi.getInstance();
                if (!PlatformApi.isAutoLogin()) {
                    owner.showTextInputDialog();
                } else {
                    owner.showPlainInputDialog();
                }
            } else {
                // Unticking is applied directly with no dialog: the state is kept unticked and
                // saved by the frame.
                owner.agreeCheck.setChecked(false);
                owner.saveAgreement(owner.agreeCheck.isChecked());
            }
        } else {
            owner.selectPanel(v);
        }
    }

    /**
     * The byte argument only selects this constructor and is ignored.
     */
    SettingsCheckClickListener(BindAccountFrame _owner, byte flag) {
        this(_owner);
    }
}
