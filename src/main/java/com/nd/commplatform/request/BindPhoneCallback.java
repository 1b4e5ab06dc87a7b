/*
 * Handles the reply to the bind request sent by BindPhoneManager.bindPhone. It first ends the
 * loading state of any page held in BindPhoneManager.currentContent. On a successful reply it
 * records the message. For a forced binding that the store still wants prompted, it saves the
 * prompt as shown and opens either the bound-number page or the verify page. In every other path
 * the listener's onComplete runs.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.ResponseHandler;

final class BindPhoneCallback extends ResponseHandler {
    
    final Context context;
    
    final BindPhoneResultListener callback;
    
    BindPhoneCallback(Context context, BindPhoneResultListener callback) {
        this.context = context;
        this.callback = callback;
    }
    
    @Override
    public final void onResult(int responseCode, Object data) {
        BindPhoneResponse response = (BindPhoneResponse)data;
        // Lowering the load depth and then clearing currentContent pairs with the raise in
        // bindPhone, so a registered page is lowered once per reply.
        if(null != BindPhoneManager.currentContent) {
            BindPhoneManager.currentContent.adjustLoadDepth(false);
            BindPhoneManager.currentContent = null;
        }
        Log.d("bindPhone", "responseCode is " + responseCode);
        switch(responseCode) {
            case 0:
                BindPhoneManager.checking = true;
                if(response != null) {
                    BindPhoneManager.message = response.getMessage();
                    if(response.isForced()) {
                        if(BindStateStore.shouldShowBindPrompt()) {
                            BindStateStore.saveBindResult(false);
                            BindPhoneManager.bound = response.isBound();
                            BindPhoneManager.phoneNumber = response.getPhoneNumber();
                            // The opened page takes over; the listener is not called then
                            if(BindPhoneManager.autoBind) {
                                // A number that is already bound opens the bound-number page;
                                // otherwise the verify page opens.
                                if(response.isBound()) {
                                    BoundPhoneContent.openBindPhone(context);
                                    return;
                                }
                                VerifyPhoneContent.openVerifyPhone(context);
                                return;
                            }
                            break;
                        }
                    } else {
                        BindStateStore.saveBindResult(true);
                    }
                }
                break;
            default:
                break;
        }
        this.callback.onComplete();
    }
}
