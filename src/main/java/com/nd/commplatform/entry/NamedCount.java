/*
 * Pairs a name with an integer count; the count starts at 0 and the name is null, and the setters
 * accept any value, negatives included.
 */
package com.nd.commplatform.entry;

public final class NamedCount
{
    private String name;
    private int    count = 0;

    public NamedCount()
    {
        super();
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setCount(final int count)
    {
        this.count = count;
    }

    public final void setName(final String name)
    {
        this.name = name;
    }

    public final int getCount()
    {
        return this.count;
    }

}
