/*
 * Pairs a name with an integer value that defaults to 0; both setters store their arguments
 * unchecked.
 */
package com.nd.commplatform.entry;

public final class NamedValue
{
    private String name;
    private int    value;

    public NamedValue()
    {
        super();
    }

    public final int getValue()
    {
        return this.value;
    }

    public final void setValue(final int value)
    {
        this.value = value;
    }

    public final void setName(final String name)
    {
        this.name = name;
    }

}
