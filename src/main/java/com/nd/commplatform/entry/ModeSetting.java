/*
 * Holds a mode number limited to 0, 1 or 2, starting at 0, plus a label string.
 */
package com.nd.commplatform.entry;

public final class ModeSetting
{
    
    private int    mode  = 0;
    private String label;

    public ModeSetting()
    {
        super();
    }

    public final int getMode()
    {
        return this.mode;
    }

    public final void setMode(final int mode)
    {
        // only modes 0, 1 and 2 are accepted; others are ignored
        switch (mode) {
            case 0:
            case 1:
            case 2: {
                // Example: after setMode(2), a call to setMode(7) leaves the mode at 2 rather than
                // resetting it.
                this.mode = mode;
            }
                break;
            default: {
            }
                break;
        }

    }

    public final void setLabel(final String label)
    {
        this.label = label;
    }

}
