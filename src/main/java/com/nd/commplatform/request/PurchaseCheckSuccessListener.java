/*
 * Turns the server reply to a purchase check into a StatusInfo for the request's dispatch.
 * onComplete ignores other ids, takes the reply buffer out of pendingRequests, detaches the
 * listeners and parses the body. Empty or invalid bodies give -3, code 2 also clears the shared
 * login state, and code 0 reports whether the purchase is allowed.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.StatusInfo;

final class PurchaseCheckSuccessListener implements CompleteListener {

    PurchaseCheckSuccessListener(PurchaseCheckRequest request)
    {
        this.request = request;
    }

    @Override
    public final void onComplete(int requestId)
    {
        // Completions carrying any other id are ignored.
        if (requestId != this.request.requestId)
        {
            return;
        }

        ResponseData response = (ResponseData)this.request.pendingRequests.get(requestId);
        // A failure while detaching or removing is only printed; the reply is still handled.
        try {
            NetworkFacade networkFacade = NetworkFacade.getInstance();
            networkFacade.detachCallback(this.request.requestId, this.request.requestManager);
            this.request.pendingRequests.remove(this.request.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int resultCode;

        // A null or empty body reports -3 with the parser the request already holds, which is null
        // if no reply was parsed before.
        if ((response.getData() == null) || (response.getData().length == 0))
        {
            this.request.dispatchResult(this.request.response, -3, null);
        }
        else
        {
            this.request.response = new ResponseParser(response.getData());
            /*
             *  data is valid
             */
            if (!this.request.response.isValid())
            {
                Logger.error(this.request.tag, "Invalid data!", this.request.context);
                this.request.dispatchResult(this.request.response, -3, null);
            }
            else
            {
                /*
                 * check result code
                 */
                resultCode = this.request.response.getResultCode();
                switch (resultCode)
                {
                    /*
                     * success
                     */
                case 0:
                    Logger.info(this.request.tag, "success request data!", this.request.context);
                    StatusInfo statusInfo = new StatusInfo();
                    String strCanBuy = this.request.response.getValue("CanBuy");
                    // Only CanBuy "1" means allowed; a missing or blank value, "0", or any other
                    // value leaves success false.
                    statusInfo.setSuccess(false);
                    if ((strCanBuy != null) && (!strCanBuy.trim().equals("".trim()))) {
                        if (strCanBuy.equals("1"))
                            statusInfo.setSuccess(true);
                        else if (strCanBuy.equals("0")) {
                            statusInfo.setSuccess(false);
                        }
                    }
                    // On refusal, ErrDesc becomes the message and ErrCode the code. A missing or
                    // non-numeric ErrCode is printed and leaves the code unset.
                    if (!statusInfo.isSuccess()) {
                        statusInfo.setMessage(this.request.response.getValue("ErrDesc"));
                        try {
                            statusInfo.setCode(Integer.parseInt(this.request.response.getValue("ErrCode")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // When allowed, the OrderSerial value is kept as the detail.
                    if (statusInfo.isSuccess()) {
                        statusInfo.setDetail(this.request.response.getValue("OrderSerial"));
                    }
                    this.request.dispatchResult(this.request.response, resultCode, statusInfo);
                    break;

                // Code 2 clears the shared login flag and session id before dispatching, so
                // anything run by the dispatch sees the logged-out state.
                case 2:
                    Logger.error(this.request.tag, "this error code is " + resultCode, this.request.context);
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    this.request.dispatchResult(this.request.response, resultCode, null);
                    break;

                // Code 1 and any other code are logged and reported with no status object.
                case 1:
                default:
                    Logger.error(this.request.tag, "this error code is " + resultCode, this.request.context);
                    this.request.dispatchResult(this.request.response, resultCode, null);
                }
            }
        }
    }

    final PurchaseCheckRequest request;
}
