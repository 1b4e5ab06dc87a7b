/*
 * Handles the balance reply for BuyConfirmContent: it ends one loading level and caches the
 * returned balance even when it is null, then on code 0 with a balance shows it with highlighted
 * leading digits, and otherwise reports the error.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class BalanceCallback extends ResponseHandler
{
	final BuyConfirmContent owner;
	BalanceCallback( BuyConfirmContent buyFragment )
	{
		owner = buyFragment;
	}

	@Override
	public final void onResult( int responseCode, Object resultData )
	{
		Double balance = (Double) resultData;
		owner.adjustLoadDepth( false );

		UserDataCache.getInstance().setBalance( balance );

		if ( responseCode == 0
				&& balance != null )
		{
			owner.balanceView.setText( owner.getContext()
					.getString( StringIds.balanceFormat,
							new Object[] { balance } ) );
			owner.highlightDigits( owner.balanceView,
					ColorIds.balanceHighlight );
		}
		else
		{
			ErrorHandler.showError( this, owner.getContext(), responseCode );
		}
	}
}
