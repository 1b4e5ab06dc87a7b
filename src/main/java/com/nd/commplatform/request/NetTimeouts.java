/*
 * Holds process-wide static connect and read timeouts, both starting at 30000.
 */
package com.nd.commplatform.request;

public final class NetTimeouts
{

    public NetTimeouts()
    {
    }

    protected static int connectTimeout = 30000;
    protected static int readTimeout = 30000;

}
