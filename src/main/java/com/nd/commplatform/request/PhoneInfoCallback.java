/*
 * Completion listener that PhoneVerifyPage.onLoad passes to BindPhoneManager.checkBindState.
 * onChecked lowers the load depth raised in onLoad and makes the info view, which onViewCreated
 * hid, visible with the user name and BindPhoneManager's message.
 */
package com.nd.commplatform.request;

import android.view.View;

final class PhoneInfoCallback implements BindCheckListener
{
    final PhoneVerifyPage owner;

    PhoneInfoCallback(PhoneVerifyPage phonePage)
    {
        owner = phonePage;
    }

    @Override
    public final void onChecked()
    {
        owner.adjustLoadDepth(false);
        owner.infoView.setVisibility(View.VISIBLE);
        owner.infoView.setText(owner.getContext().getString(StringIds.verify_phone_info,
                        PlatformApi.getInstance().getUserName(),
                        BindPhoneManager.getMessage()));
    }
}
