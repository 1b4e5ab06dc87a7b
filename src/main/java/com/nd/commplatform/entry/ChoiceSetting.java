/*
 * Holds a choice number and an enabled flag; the choice setter narrows any input to 0, 1 or 2, and
 * both fields start as 0 and false.
 */
package com.nd.commplatform.entry;

public final class ChoiceSetting
{
    private int     choice;
    private boolean enabled;

    public ChoiceSetting()
    {
        super();
    }

    public final int getChoice()
    {
        return this.choice;
    }

    public final void setChoice(int choice)
    {
        // only choices 1 and 2 are kept; anything else falls back to 0
        switch (choice) {
            case 1:
            case 2: {
            }
                break;
            default: {
                // For example setChoice(5) or setChoice(-1) stores 0, while setChoice(2) stores 2.
                choice = 0;
            }
                break;
        }
        this.choice = choice;
    }

    public final void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
    }

    public final boolean isEnabled()
    {
        return this.enabled;
    }
}
