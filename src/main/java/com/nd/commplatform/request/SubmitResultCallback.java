/*
 * Handles the reply to the gift request: it lowers the load depth, checks the first order result,
 * reports success or failure, and then frees pending slot 1.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.OrderQueryResponse;

/** 送好友对应的回调 */
final class SubmitResultCallback extends ResponseHandler
{

	final SubmitClickListener owner;
	SubmitResultCallback( SubmitClickListener messageFragmentListener )
	{
		owner = messageFragmentListener;
	}

	@Override
	public final void onResult( int responseCode, Object resultData )
	{
		OrderQueryResponse response = (OrderQueryResponse) resultData;
		owner.owner.adjustLoadDepth( false );
		if ( responseCode == 0 )
		{
			// Code 0 with no results counts as a failure, the same as a first result that did not
			// succeed.
			if ( response.getCount() == 0 )
			{
				ErrorHandler.showMessage( owner.owner
						.getContext(), StringIds.sendFailed );
			}
			else
			{
				if ( response.getFirstResult().isSuccess() )
				{
					ErrorHandler.showMessage( owner.owner.getContext(), StringIds.sendSucceeded );
					// On success, PayCallbackHolder slot 2 gets -4004, then either the pending
					// purchase resumes or the current page is refreshed.
					PayCallbackHolder.putValue( 2,
							-4004 );
					if ( PendingPurchase.hasPending() )
					{
						PendingPurchase.resumePending();
					}
					else
					{
						NavigationManager.refreshCurrent();
					}
				}
				else
				{
					ErrorHandler.showMessage( owner.owner
							.getContext(), StringIds.sendFailed );
				}
			}
		}
		else
		{
			ErrorHandler.showError( this, owner.owner
					.getContext(), responseCode );
		}

		owner.owner.removePendingResult( 1 );
	}
}
