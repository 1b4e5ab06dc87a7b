/*
 * Pairs an NdVirtualCurrency with a double amount; the currency is null and the amount 0.0 until
 * set.
 */
package com.nd.commplatform.entry;

public final class CurrencyBalance
{
    private NdVirtualCurrency currency;
    private double            amount;

    public CurrencyBalance()
    {
        super();
    }

    public final NdVirtualCurrency getCurrency()
    {
        return this.currency;
    }

    public final double getAmount()
    {
        return this.amount;
    }

    /**
     * Stored as a double, so fractional amounts are kept as given and this setter does no
     * rounding.
     */
    public final void setAmount(final double amount)
    {
        this.amount = amount;
    }

    public final void setCurrency(final NdVirtualCurrency currency)
    {
        this.currency = currency;
    }
}
