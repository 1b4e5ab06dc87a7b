/*
 * Carries one order's fields: order and product ids, product name, description, quantity, a
 * reference string and a ParsedContent body. Each field is set independently through its setter
 * and starts as null or 0, with no checks between them.
 */
package com.nd.commplatform.entry;

public final class OrderInfo
{
    private String        orderId;
    private String        productId;
    private String        productName;
    private String        description;
    private int           quantity;
    private String        reference;
    /**
     * Its tokens are filled by ParsedContent.setText, not by this class; since the object
     * reference is kept, text set on it before or after handing it over is what getParsedBody
     * later exposes.
     */
    private ParsedContent parsedBody;

    public OrderInfo()
    {
        super();
    }

    public final String getOrderId()
    {
        return this.orderId;
    }

    public final void setOrderId(final String orderId)
    {
        this.orderId = orderId;
    }

    public final String getProductId()
    {
        return this.productId;
    }

    public final void setProductId(final String productId)
    {
        this.productId = productId;
    }

    public final String getProductName()
    {
        return this.productName;
    }

    public final void setProductName(final String name)
    {
        this.productName = name;
    }

    public final String getDescription()
    {
        return this.description;
    }

    public final void setDescription(final String description)
    {
        this.description = description;
    }

    public final int getQuantity()
    {
        return this.quantity;
    }

    /**
     * Any int is accepted, including 0 or a negative number; no bound is enforced here.
     */
    public final void setQuantity(final int quantity)
    {
        this.quantity = quantity;
    }

    public final String getReference()
    {
        return this.reference;
    }

    public final void setReference(final String reference)
    {
        this.reference = reference;
    }

    public final ParsedContent getParsedBody()
    {
        return this.parsedBody;
    }

    public final void setParsedBody(final ParsedContent parsedBody)
    {
        this.parsedBody = parsedBody;
    }

}
