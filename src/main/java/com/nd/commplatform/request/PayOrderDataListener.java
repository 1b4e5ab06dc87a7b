/*
 * Turns a finished PayOrderRequest response into an NdVirtualPayResult. It follows the same steps
 * as the currency listener: match the owner's current request id, release its callbacks and
 * pending entry, and parse with ResponseParser. It reports -3 for empty or invalid data and the
 * server code for nonzero results, clearing login state on code 2. On code 0 it fills the pay
 * result and stores the raw balance in PlatformState.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdVirtualPayResult;

final class PayOrderDataListener
    implements CompleteListener
{

    PayOrderDataListener(PayOrderRequest por)
    {
        owner = por;
    }

    @Override
    public final void onComplete(int i)
    {
        // Callbacks for other ids are dropped, including those of an earlier request made on the
        // same owner.
        if(i != owner.requestId)
            return;
        ResponseData responsedata = (ResponseData)owner.pendingRequests.get(i);
        // Release happens before any data check, so it runs on every path; a failure here is only
        // printed.
        try
        {
            NetworkFacade.getInstance().detachCallback(owner.requestId, owner.callbacks);
            owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        if(responsedata.getData() == null || responsedata.getData().length == 0)
        {
            owner.dispatchResult(owner.response, -3, null);
            return;
        }
        owner.response = new ResponseParser(responsedata.getData());
        if(!owner.response.isValid())
        {
            Logger.error(owner.tag, "Invalid data!", owner.context);
            owner.dispatchResult(owner.response, -3, null);
            return;
        }
        int j = owner.response.getResultCode();
        String s2;
        switch(j)
        {
        default:
            Logger.error(owner.tag, (new StringBuilder("this error code is ")).append(j).toString(), owner.context);
            owner.dispatchResult(owner.response, j, null);
            return;

        case 2:
            Logger.error(owner.tag, (new StringBuilder("this error code is ")).append(j).toString(), owner.context);
            PlatformState.loggedIn = false;
            PlatformState.sessionId = null;
            owner.dispatchResult(owner.response, j, null);
            return;

        case 0:
            String s = "";
            Logger.debug(owner.tag, "success request data!", owner.context);
            NdVirtualPayResult ndvirtualpayresult = new NdVirtualPayResult();
            String s1 = owner.response.getValue("CanBuy");
            ndvirtualpayresult.setSuccess(false);
            // Only "1" marks success; null, blank, "0" and any other value leave the result false.
            if(s1 != null && !s1.trim().equals("".trim()))
                if(s1.equals("1"))
                    ndvirtualpayresult.setSuccess(true);
                else
                if(s1.equals("0"))
                    ndvirtualpayresult.setSuccess(false);
            // On failure ErrDesc goes into the order id field and ErrCode into the code; an absent
            // or non-numeric ErrCode is printed and the code left as it was.
            if(!ndvirtualpayresult.isSuccess())
            {
                ndvirtualpayresult.setOrderId(owner.response.getValue("ErrDesc"));
                try
                {
                    ndvirtualpayresult.setCode(Integer.parseInt(owner.response.getValue("ErrCode")));
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
            String s3 = owner.response.getValue("Balance");
            PlatformState.accountBalance = s3;
            if(s3 != null)
                s3.length();
            // OrderSerial becomes the message, and on success the order id; it falls back to an
            // empty string when absent.
            s2 = owner.response.getValue("OrderSerial");
            if(s2 != null)
                s = s2;
            ndvirtualpayresult.setMessage(s);
            // So a success carries OrderSerial as both message and order id, while a failure keeps
            // ErrDesc as order id and OrderSerial, or "", as message.
            if(ndvirtualpayresult.isSuccess())
                ndvirtualpayresult.setOrderId(s);
            owner.dispatchResult(owner.response, j, ndvirtualpayresult);
            return;
        }
    }

    final PayOrderRequest owner;
}
