/*
 * Ends a purchase request: it re-enables back, lowers the load depth, caches the returned balance,
 * and records the outcome either in PendingPurchase or in PayCallbackHolder slot 2. Success
 * navigates to category 1203, and failure shows an alert.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;

import com.nd.commplatform.ResponseHandler;

final class RechargeResultCallback extends ResponseHandler
{
	/*
	 * 购买请求完成，成功则切换到结果页面，失败则弹出错误提示信息。
	 * @see com.nd.commplatform.ResponseHandler#onResult(int, java.lang.Object)
	 */
	final BuyConfirmContent owner;
	RechargeResultCallback( BuyConfirmContent buyFragment )
	{
		owner = buyFragment;
	}

	@Override
	public final void onResult( int responseCode, Object resultData )
	{
		Double newBalance = (Double) resultData;
		owner.setBackEnabled( true );
		owner.requestHostAction();
		owner.adjustLoadDepth( false );

		UserDataCache.getInstance().setBalance( newBalance );

		if ( responseCode == 0 )
		{
			if ( PendingPurchase.hasPending() )
			{
				PendingPurchase.setPayIndex( 0 );
			}
			else
			{
				PayCallbackHolder.putValue( 2,
						0 );
			}
			// 切换到充值结果页面
			NavigationManager.showCategory( 1203, null );
		}
		else
		{
			if ( PendingPurchase.hasPending() )
			{
				PendingPurchase.setPayIndex( -2 );
			}
			else
			{
				PayCallbackHolder.putValue( 2,
						-18003 );
			}

			// Codes -4003 and -23002 each have their own message; any other failure shows
			// buyFailed.
			String errorMessage = ( responseCode == -4003 ) ? owner
					.getContext().getString( StringIds.zeroPriceError )
					: ( ( responseCode == -23002 ) ? owner
							.getContext().getString( StringIds.noValidPriceError )
							: owner
									.getContext()
									.getString(
											StringIds.buyFailed ) );

			AlertDialog.Builder dialog = new AlertDialog.Builder( owner
					.getContext() );
			dialog.setMessage( errorMessage );
			dialog.setPositiveButton( StringIds.confirm,
					new CloseDialogListener( this ) );
			dialog.show();
		}

		// Cleared on both paths so a new purchase can start; the slot-2 guards in BuyClickListener
		// and the confirm callbacks check this slot.
		owner.removePendingResult( 2 );
	}
}
