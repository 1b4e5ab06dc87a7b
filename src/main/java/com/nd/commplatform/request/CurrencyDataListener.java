/*
 * Turns a finished CurrencyRequest response into a CurrencyBalance. It matches the owner's current
 * request id, releases the owner's callbacks and pending entry, and parses the bytes with
 * ResponseParser. Each outcome goes through the owner's dispatchResult: -3 for empty or unparsable
 * data, the server code for a nonzero result, or 0 with the built balance. Along the way it stores
 * password and balance fields in PlatformState.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.ChannelType;
import com.nd.commplatform.entry.CurrencyBalance;
import com.nd.commplatform.entry.NdVirtualCurrency;

import java.text.DecimalFormat;

final class CurrencyDataListener
    implements CompleteListener
{

    CurrencyDataListener(CurrencyRequest cr)
    {
        owner = cr;
    }

    @Override
    public final void onComplete(int i)
    {
        // Completions for any other id are ignored, including those of an earlier request made on
        // the same owner.
        if(i != owner.requestId)
            return;
        ResponseData responsedata = (ResponseData)owner.pendingRequests.get(i);
        // Callbacks are detached and the map entry dropped before the data is checked, so they are
        // released on every path; a failure here is only printed.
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
        switch(j)
        {
        default:
            Logger.error(owner.tag, (new StringBuilder("this error code is ")).append(j).toString(), owner.context);
            owner.dispatchResult(owner.response, j, null);
            return;

        case 2:
            Logger.error(owner.tag, (new StringBuilder("this error code is ")).append(j).toString(), owner.context);
            // Result code 2 also clears the stored login flag and session id before the error is
            // reported.
            PlatformState.loggedIn = false;
            PlatformState.sessionId = null;
            owner.dispatchResult(owner.response, j, null);
            return;

        case 0:
            Logger.debug(owner.tag, "success request data!", owner.context);
            break;
        }
        PlatformState.needCheckPayPassword = owner.response.getValue("NeedCheckPayPassword");
        String s = owner.response.getValue("HasPassword");
        boolean flag = true;
        // An absent HasPassword counts as true; otherwise only a trimmed "1" is true.
        if(s != null)
            flag = s.trim().equals("1");
        PlatformState.hasPassword = flag;
        CurrencyBalance currencybalance = new CurrencyBalance();
        String s1 = owner.response.getValue("Name");
        String s2 = owner.response.getValue("Ratio");
        String s3 = owner.response.getValue("Unit");
        String s4 = owner.response.getValue("Money");
        ChannelType channeltype = ChannelType.BEAN91;
        // Only a Money value of exactly "1" selects CUSTOM; null, blank, "0" and any other text
        // keep BEAN91.
        if(s4 == null || s4.trim().equals("".trim()) || s4.equals("0"))
            channeltype = ChannelType.BEAN91;
        else
        if(s4.equals("1"))
            channeltype = ChannelType.CUSTOM;
        NdVirtualCurrency ndvirtualcurrency = new NdVirtualCurrency();
        ndvirtualcurrency.setType(channeltype);
        ndvirtualcurrency.setName(s1);
        ndvirtualcurrency.setAmount(Integer.parseInt(s2));
        ndvirtualcurrency.setUnit(s3);
        currencybalance.setCurrency(ndvirtualcurrency);
        String s5 = owner.response.getValue("Balance");
        if(s5 != null && !s5.trim().equals("".trim()))
        {
            double d = Double.parseDouble(s5);
            // Rounds to two decimal places, e.g. "12.5" becomes "12.50" and "3.456" becomes
            // "3.46"; the formatted text is what PlatformState keeps and what the balance amount
            // is parsed from.
            s5 = (new DecimalFormat("0.00")).format(d);
        }
        PlatformState.accountBalance = s5;
        if(s5 != null && s5.length() > 0)
            currencybalance.setAmount(Double.parseDouble(s5));
        owner.dispatchResult(owner.response, j, currencybalance);
    }

    final CurrencyRequest owner;
}
