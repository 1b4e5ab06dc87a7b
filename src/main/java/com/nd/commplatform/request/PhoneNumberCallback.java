/*
 * Handles the reply to the request sent by the phone-number page's next button. It re-enables the
 * button and lowers the page's load depth, then shows the prize text in the tips page on success.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class PhoneNumberCallback extends ResponseHandler {
    
    final PhoneNumberContent outer;
    
    PhoneNumberCallback(PhoneNumberContent outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onResult(int responseCode, Object data) {
        PrizeResult response = (PrizeResult)data;
        outer.nextButton.setEnabled(true);
        outer.adjustLoadDepth(false);
        switch(responseCode) {
            case 0:
                TipsContent.showTips(response.getPrize());
                break;
            default:
                // A null reply, or a null or blank result, falls back to the generic error for the
                // code; otherwise the server's result text is shown.
                if(null == response || null == response.getResult() || response.getResult()
                        .trim().equals("".trim())) {
                    ErrorHandler.showError(this, outer.getContext(),
                            responseCode);
                    return;
                }

                ErrorHandler.showMessage(outer.getContext(), response.getResult());
                break;
        }
    }
}
