/*
 * Static holder for a pending payment callback: a ResponseHandler and an NdVirtualPayResult, each
 * set separately, plus a map of int values by int key. deliverResult fires the handler only when
 * key 2 holds a value, and passes that value as the result code. Listener and result are cleared
 * first, so each registration fires at most once. All state is static and shared by every caller.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdVirtualPayResult;

import java.util.HashMap;

import com.nd.commplatform.ResponseHandler;

public final class PayCallbackHolder
{

    /**
     * Key to IntPair; created lazily by putValue and set back to null by clearAll.
     */
    private static HashMap values = null;
    private static ResponseHandler listener = null;
    private static NdVirtualPayResult result = null;

    public PayCallbackHolder()
    {
    }

    private static void resetCallback()
    {
        listener = null;
        result = null;
    }

    public static void clearAll()
    {
        resetCallback();
        if (values != null)
        {
            values.clear();
            values = null;
        }
    }

    public static void deliverResult()
    {
        ResponseHandler responsehandler = listener;
        NdVirtualPayResult ndvirtualpayresult = result;
        // The listener and result are discarded before the check, so they are dropped even when
        // key 2 is absent. A handler that registers a new listener inside onResult keeps it.
        resetCallback();
        if (responsehandler != null && hasValue(2))
        {
            int i = getValue(2);
            if (values != null)
                values.remove(Integer.valueOf(2));
            responsehandler.onResult(i, ndvirtualpayresult);
        }
    }

    public static int getValue(int i)
    {
        int j;
        if (values == null)
        {
            j = 0;
        } else
        {
            // A missing map and a missing key both give 0, the same as a stored 0; use hasValue to
            // tell them apart.
            IntPair intpair = (IntPair)values.get(i);
            if (intpair == null)
                j = 0;
            else
                j = intpair.y;
        }
        return j;
    }

    public static boolean hasValue(int i)
    {
        boolean flag;
        if (values != null && values.get(i) != null)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public static void putValue(int i, int j)
    {
        if (values == null)
            values = new HashMap();
        values.remove(i);
        // The pair repeats the key; only its y value is read back.
        values.put(i, new IntPair(i, j));
    }

    public static void removeValue(int i)
    {
        if (values != null)
            values.remove(i);
    }

    public static void setListener(ResponseHandler responsehandler)
    {
        listener = responsehandler;
    }

    public static void setResult(NdVirtualPayResult ndvirtualpayresult)
    {
        result = ndvirtualpayresult;
    }

}
