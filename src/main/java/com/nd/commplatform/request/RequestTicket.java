/*
 * Public holder pairing a request id with a ResponseHandler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

public final class RequestTicket
{

    public RequestTicket(int i, ResponseHandler responsehandler)
    {
        requestId = i;
        listener = responsehandler;
    }

    public int requestId;
    public ResponseHandler listener;
}
