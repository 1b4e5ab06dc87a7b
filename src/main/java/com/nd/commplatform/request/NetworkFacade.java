/*
 * Gives the request classes a single static entry point to the network layer. The three send
 * methods forward to one shared HttpRequestManager and return the id that callers keep to match
 * later callbacks. Detaching callbacks, connection lookup, error text and cancelling go to static
 * HttpRequestManager methods. getInstance returns a singleton, but every method is static, so
 * calls made through it behave the same.
 */
package com.nd.commplatform.request;

import android.content.Context;

import java.net.HttpURLConnection;

/**
 * Static front over one HttpRequestManager.
 */
public final class NetworkFacade
{

    private NetworkFacade()
    {
    }

    public static int sendRequest(String s, ResponseData responsedata, CallbackGroup callbackgroup, Context context)
    {
        return network.sendRequest(s, responsedata, callbackgroup, context);
    }

    public static int sendRequestWithText(String s, String s1, CallbackGroup callbackgroup, Context context)
    {
        return network.sendRequestWithText(s, s1, callbackgroup, context);
    }

    public static int sendRequestWithBytes(String s, byte abyte0[], ResponseData responsedata, CallbackGroup callbackgroup, Context context)
    {
        return network.sendRequestWithBytes(s, abyte0, responsedata, callbackgroup, context);
    }

    public static NetworkFacade getInstance()
    {
        return instance;
    }

    public static String getErrorText(int i)
    {
        return HttpRequestManager.getErrorText(i);
    }

    public static void detachCallback(int i, CallbackGroup callbackgroup)
    {
        HttpRequestManager.detachCallback(i, callbackgroup);
    }

    public static HttpURLConnection getConnection(int i)
    {
        return HttpRequestManager.getConnection(i);
    }

    public static void cancelAll()
    {
        HttpRequestManager.cancelAll();
    }

    /**
     * Created when the class loads and shared by all senders.
     */
    private static final HttpRequestManager network = new HttpRequestManager();
    private static final NetworkFacade instance = new NetworkFacade();

}
