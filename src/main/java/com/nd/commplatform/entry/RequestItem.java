package com.nd.commplatform.entry;

/**
 * Package-private pair of order and requester keys with a reference to its owning PurchaseRequest;
 * toJson reads the public fields directly.
 */
final class RequestItem
{
    public String           cooOrderSerial;
    public String           requestUin;
    final PurchaseRequest owner;

    public RequestItem(final PurchaseRequest owner, final String cooKey, final String uinKey)
    {
        super();
        this.owner = owner;
        this.cooOrderSerial = cooKey;
        this.requestUin = uinKey;
    }

}
