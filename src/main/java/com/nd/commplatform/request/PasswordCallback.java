/*
 * Receives the pay-password check started by PasswordConfirmListener. It lowers the load depth. On
 * code 0 it starts the purchase for the page's buyInfo, first disabling back and registering
 * RechargeResultCallback; any other code goes to ErrorHandler.
 */
package com.nd.commplatform.request;

import android.util.Log;

import com.nd.commplatform.ResponseHandler;

final class PasswordCallback extends ResponseHandler
{
	/*
	 * 校验密码，成功则购买商品，失败则弹出错误提示信息。
	 * @see com.nd.commplatform.ResponseHandler#onResult(int, java.lang.Object)
	 */
	final PasswordConfirmListener owner;
	PasswordCallback( PasswordConfirmListener buyFragmentListener )
	{
		owner = buyFragmentListener;
	}

	@Override
	public final void onResult( int responseCode, Object resultData )
	{
		owner.owner.adjustLoadDepth( false );
		Log.d("MainActivity", ";responseCode="+String.valueOf(responseCode)) ;
		if ( responseCode == 0 )
		{
			if ( owner.owner.buyInfo != null )
			{
				// The slot-2 guard stops a second buy while one is in flight; if buyInfo is null,
				// nothing happens.
				if ( owner.owner.findPendingResult( 2 ) == null )
				{
					owner.owner.setBackEnabled( false );
					owner.owner.requestHostAction();

					// 启动购买充值请求
					RechargeResultCallback rechargeResultCallBack = new RechargeResultCallback( owner.owner );
					owner.owner.adjustLoadDepth( false );
					owner.owner.registerPending( 2, rechargeResultCallBack );
					owner.owner.adjustLoadDepth( true );

					PlatformApi.getInstance().requestBuy( owner.owner.buyInfo, owner.owner.getContext(),
							rechargeResultCallBack );
				}
			}
		}
		else
		{
			ErrorHandler.showError( this, owner.owner.getContext(), responseCode );
		}
	}
}
