/*
 * Wraps the caller's handler for UserDataCache.loadCurrencyInfo. On result 0 it stores the balance
 * in the cache and sets autoRefresh from the current session's validity before forwarding. Any
 * other code is forwarded unchanged and leaves the cache untouched.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.CurrencyBalance;

final class CurrencyCallback extends ResponseHandler {
    final UserDataCache owner;
    final ResponseHandler callback;

    CurrencyCallback(UserDataCache owner, ResponseHandler callback) {
        super();
        this.owner=owner;
        this.callback=callback;
    }

    @Override
    public final void onResult(int result, Object obj) {
        // The cast runs before the result is checked, so obj must be a CurrencyBalance or null for
        // every result code.
        CurrencyBalance currencyBalance = (CurrencyBalance)obj;
        switch(result) {
            case 0: {
                this.owner.autoRefresh= PlatformApi.getInstance().isSessionValid();
                this.owner.currencyInfo=currencyBalance;
                if(this.callback == null) return;
                this.callback.onResult(0, currencyBalance);;
                return;
            }
            default: {
                if(this.callback == null) return;
                this.callback.onResult(result, currencyBalance);;
                return;
            }
        }
    }
}
