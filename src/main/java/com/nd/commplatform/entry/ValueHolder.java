/*
 * Wraps one int fixed at construction; with no setter it never changes afterwards.
 */
package com.nd.commplatform.entry;

public final class ValueHolder
{
    private int value;

    public ValueHolder(final int value)
    {
        super();
        this.value = value;
    }

    public final int getValue()
    {
        return this.value;
    }

}
