/*
 * Handles the reply to the bind-state check started by BindPhoneManager.checkBindState. On a
 * successful reply it copies the server's bind data into BindPhoneManager's shared static fields
 * and stores the result. It then always notifies the listener once, whatever the code.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.ResponseHandler;

final class BindCheckCallback extends ResponseHandler {
    
    final Context context;
    
    final BindCheckListener callback;
    
    BindCheckCallback(Context context, BindCheckListener callback) {
        this.context = context;
        this.callback = callback;
    }
    
    @Override
    public final void onResult(int responseCode, Object data) {
        BindPhoneResponse response = (BindPhoneResponse)data;
        Log.d("bindPhone", "responseCode is " + responseCode);
        switch(responseCode) {
            case 0:
                if(response != null) {
                    BindPhoneManager.message = response.getMessage();
                    BindPhoneManager.bound = response.isBound();
                    BindPhoneManager.phoneNumber = response.getPhoneNumber();
                    // A non-forced reply is stored as true and a forced one as false.
                    BindStateStore.saveBindResult(!response.isForced());
                }
                break;
            default:
                break;
        }
        this.callback.onChecked();
    }
}
