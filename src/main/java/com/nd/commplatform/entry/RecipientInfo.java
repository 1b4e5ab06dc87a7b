/*
 * Holds a recipient's name, phone and address as three independent strings, each null until its
 * setter runs; no format checks are applied to the phone or address.
 */
package com.nd.commplatform.entry;

public final class RecipientInfo
{
    private String name;
    private String phone;
    private String address;

    public RecipientInfo()
    {
        super();
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setName(final String name)
    {
        this.name = name;
    }

    public final String getPhone()
    {
        return this.phone;
    }

    public final void setPhone(final String phone)
    {
        this.phone = phone;
    }

    public final String getAddress()
    {
        return this.address;
    }

    public final void setAddress(final String address)
    {
        this.address = address;
    }

}
