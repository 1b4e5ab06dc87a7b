package com.nd.commplatform.entry;

/**
 * One entry of an order query: the order serials it names and whether that order succeeded.
 */
public final class OrderResult
{
    private String  cooOrderSerial;
    private String  requestUin;
    private String  orderSerial;
    private boolean success;

    public OrderResult(final OrderQueryResponse response, final String cooOrderSerial,
            final String requestUin, final String orderSerial, final boolean success)
    {
        super();
        this.cooOrderSerial = cooOrderSerial;
        this.requestUin = requestUin;
        this.orderSerial = orderSerial;
        this.success = success;
    }

    public final boolean isSuccess()
    {
        return this.success;
    }
}
