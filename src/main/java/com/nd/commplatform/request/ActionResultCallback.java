/*
 * Handles the result of a host action request and shows a failure hint for one specific outcome.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class ActionResultCallback extends ResponseHandler {

	final AppCenterHelper host;

    ActionResultCallback(AppCenterHelper appCenterHelper) {
   	     this.host =  appCenterHelper;
    }

    @Override
    public final void onResult(int responseCode, Object data) {
        Integer result = (Integer) data;
        switch (responseCode) {
            case 0:
                // Only a successful response whose Integer payload is 8 shows the hint; every
                // other code or value is ignored.
                if (result.intValue() == 8) {
                    ErrorHandler.showMessage(this.host.context,StringIds.actionFailedHint);
                }
                break;
            default:
                break;
        }
    }
}
