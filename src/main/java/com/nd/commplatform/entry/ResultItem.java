/*
 * Holds a status code starting at 0 and message and detail strings starting null; the setters take
 * any value, so status is not limited to a fixed set.
 */
package com.nd.commplatform.entry;

public final class ResultItem
{
    private int    status   = 0;
    private String message;
    private String detail;

    public ResultItem()
    {
        super();
    }

    public final int getStatus()
    {
        return this.status;
    }

    public final void setMessage(final String message)
    {
        this.message = message;
    }

    public final void setStatus(final int status)
    {
        this.status = status;
    }

    public final String getMessage()
    {
        return this.message;
    }

    public final void setDetail(final String detail)
    {
        this.detail = detail;
    }

    public final String getDetail()
    {
        return this.detail;
    }

}
