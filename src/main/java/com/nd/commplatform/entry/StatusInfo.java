/*
 * Holds a numeric code, a success flag, a message and a detail; code starts at 0 and success at
 * false.
 */
package com.nd.commplatform.entry;

public final class StatusInfo
{
    private int     code    = 0;
    private boolean success;
    private String  message;
    private String  detail;

    public StatusInfo()
    {
        super();
    }

    public final void setCode(final int code)
    {
        this.code = code;
    }

    public final void setMessage(final String message)
    {
        this.message = message;
    }

    /**
     * The flag is set on its own and is not derived from or checked against the code, so code and
     * success can disagree.
     */
    public final void setSuccess(final boolean success)
    {
        this.success = success;
    }

    public final boolean isSuccess()
    {
        return this.success;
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

    public final int getCode()
    {
        return this.code;
    }

}
