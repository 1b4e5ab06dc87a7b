/*
 * Groups a level, a ModeSetting and a ValueHolder counter; level starts at 1 while mode and
 * counter stay null until their setters run.
 */
package com.nd.commplatform.entry;

public final class ConfigHolder
{
    private int          level = 1;
    private ModeSetting  mode;
    private ValueHolder  counter;

    public ConfigHolder()
    {
        super();
    }

    /**
     * Returns the held ModeSetting object itself, so changes made through it show up here.
     */
    public final ModeSetting getMode()
    {
        return this.mode;
    }

    public final void setLevel(final int level)
    {
        this.level = level;
    }

    public final void setCounter(final ValueHolder counter)
    {
        this.counter = counter;
    }

    public final void setMode(final ModeSetting mode)
    {
        this.mode = mode;
    }

    public final ValueHolder getCounter()
    {
        return this.counter;
    }
}
