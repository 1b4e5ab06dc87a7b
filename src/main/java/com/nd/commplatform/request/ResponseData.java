/*
 * Mutable holder for the raw bytes of a response; getData returns null until setData is called.
 */
package com.nd.commplatform.request;

public final class ResponseData
{

    public ResponseData()
    {
    }

    public final void setData(byte abyte0[])
    {
        data = abyte0;
    }

    public final byte[] getData()
    {
        return data;
    }

    private byte data[];
}
