/*
 * Bundles a count starting at 0, a ResultItem and title and subtitle strings; the result stays
 * null until setResult runs.
 */
package com.nd.commplatform.entry;

public final class ResponseEntry
{
    private int        count = 0;
    private ResultItem result;
    private String     title;
    private String     subtitle;

    public ResponseEntry()
    {
        super();
    }

    /**
     * Returns the stored ResultItem reference, so callers changing its status or message change
     * this entry's result too.
     */
    public final ResultItem getResult()
    {
        return this.result;
    }

    public final void setCount(final int count)
    {
        this.count = count;
    }

    public final void setResult(final ResultItem result)
    {
        this.result = result;
    }

    public final void setTitle(final String title)
    {
        this.title = title;
    }

    public final int getCount()
    {
        return this.count;
    }

    public final void setSubtitle(final String subtitle)
    {
        this.subtitle = subtitle;
    }

    public final String getSubtitle()
    {
        return this.subtitle;
    }

}
