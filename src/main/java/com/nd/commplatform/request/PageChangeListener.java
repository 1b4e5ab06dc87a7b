/*
 * Error listener for AppInfoRequest that ignores other request ids and type 0, otherwise
 * dispatching result -2 with no data through the request's parser.
 */
package com.nd.commplatform.request;

final class PageChangeListener implements ErrorListener
{
	final AppInfoRequest owner;

    PageChangeListener(AppInfoRequest service)
    {
        owner = service;
    }

    @Override
	public final void onError(int requestId, int type)
	{
    	if (requestId != owner.requestId || type == 0)
    	{
    		return;
    	}
		owner.dispatchResult(owner.parser, -2, null);
	}
}
