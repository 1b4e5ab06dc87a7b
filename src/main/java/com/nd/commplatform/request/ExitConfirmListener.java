/*
 * Runs after the phone-binding step that follows a successful auto-login in the pay-center flow.
 * It hides the shown message, starts the message service through the owner's manager, drops the
 * slot-1 holder value and reports the result code stored at construction to CallbackHub.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.CallbackHub;

final class ExitConfirmListener
implements BindPhoneResultListener
{
    final int code;
    final RechargeResultCallback2 owner;

    ExitConfirmListener(RechargeResultCallback2 paramRechargeResultCallback2, int paramInt)
    {
        this.owner = paramRechargeResultCallback2;
        this.code = paramInt;
    }

    @Override
    public final void onComplete()
    {
        ErrorHandler.hideMessage(this.owner.context);
        this.owner.manager.startMessageService();
        PayCallbackHolder.removeValue(1);
        CallbackHub.reportResult(this.code);
    }
}
