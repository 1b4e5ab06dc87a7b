/*
 * Holds one string key and one string value, both null until set; the setters store their
 * arguments as given without trimming or checks.
 */
package com.nd.commplatform.entry;

public final class KeyValue
{
    private String key;
    private String value;

    public KeyValue()
    {
        super();
    }

    public final String getKey()
    {
        return this.key;
    }

    public final void setKey(final String key)
    {
        this.key = key;
    }

    public final String getValue()
    {
        return this.value;
    }

    public final void setValue(final String value)
    {
        this.value = value;
    }

}
