/*
 * Receives the result of the request sent by PayConfirmListener on the non-auto-login path. On
 * code 0 it turns on PlatformApi debug mode and starts the purchase the same way PasswordCallback
 * does, guarded by a null buyInfo check and by slot 2 being free. Other codes go to ErrorHandler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class PayConfirmCallback extends ResponseHandler
{
	/*
	 * 校验成功则购买商品，失败则弹出错误提示信息。
	 * @see com.nd.commplatform.ResponseHandler#onResult(int, java.lang.Object)
	 */
	final PayConfirmListener owner;
	PayConfirmCallback( PayConfirmListener buyFragmentListener )
	{
		owner = buyFragmentListener;
	}

	@Override
	public final void onResult( int responseCode, Object resultData )
	{
		owner.owner.adjustLoadDepth( false );
		if ( responseCode == 0 )
		{
			// Debug mode is set only on success, before the buy request is made.
			PlatformApi.getInstance().setDebugMode( true );
			if ( owner.owner.buyInfo != null )
			{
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
