/*
 * Handles the pay button on BuyConfirmContent and picks one of three paths from PlatformApi state.
 * Without auto-login it shows an input dialog whose confirm button goes to PayConfirmListener.
 * With auto-login and a valid session it shows a password dialog handled by
 * PasswordConfirmListener. Otherwise it starts the purchase directly.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class BuyClickListener implements View.OnClickListener
{
	/*
	 * 购买按钮：
	 *   1、未自动登录时，弹出输入对话框；
	 *   2、自动登录且会话有效时，弹出密码输入对话框；
	 *   3、否则直接执行购买请求；
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	final BuyConfirmContent owner;

	BuyClickListener( BuyConfirmContent buyFragment )
	{
		owner = buyFragment;
	}

	@Override
	public final void onClick( View v )
	{
		//判断当前游戏是否自动登录 
		PlatformApi api = PlatformApi.getInstance();
		// Both dialogs inflate the same layout; this one also sets a message and a plain-text
		// input type.
		if ( !api.isAutoLogin() )
		{
			//游戏不是自动登录
			View dialogView = LayoutInflater.from( owner.getContext() )
					.inflate( LayoutIds.inputDialog, null );
			TextView messageView = (TextView) dialogView.findViewById( ResIds.dialogMessage );
			messageView.setText( StringIds.inputDialogMessage );

			EditText input = (EditText) dialogView.findViewById( ResIds.dialogInput );
			input.setInputType( InputType.TYPE_CLASS_TEXT );

			AlertDialog.Builder dialog = new AlertDialog.Builder( owner
					.getContext() );
			dialog.setView( dialogView );
			dialog.setPositiveButton( StringIds.confirm,
					new PayConfirmListener( owner, input ) );
			dialog.setNegativeButton( StringIds.cancel,
					new CancelDialogListener( owner ) );
			dialog.show();
		}
		else
		//此时游戏是自动登录，则２种情况
		{
			api = PlatformApi.getInstance();
			if ( api.isSessionValid() )			
			{
				//自动登录且上一次登录返回的Sessionid有效
				View dialogView = LayoutInflater.from( owner.getContext() )
				.inflate( LayoutIds.inputDialog, null );
				
				EditText input = (EditText) dialogView.findViewById( ResIds.dialogInput );

				AlertDialog.Builder dialog = new AlertDialog.Builder( owner
						.getContext() );
				dialog.setView( dialogView );

				// 点击"确定"按钮
				dialog.setPositiveButton( StringIds.confirm,
						new PasswordConfirmListener( owner, input ) );

				// 点击"取消"按钮，则回到购买页面
				dialog.setNegativeButton( StringIds.cancel,
						new CancelPasswordListener( owner ) );

				dialog.show();	
				       
			}
			else
			//AutoLogin==true，且上一次登录返回的Sessionid无效
			{
				// The purchase starts only when there is an item to buy and no slot-2 purchase is
				// already pending, so repeated taps do not send a second buy request.
				if ( owner.buyInfo != null )
				{
					if ( owner.findPendingResult( 2 ) == null )
					{
						owner.setBackEnabled( false );
						owner.requestHostAction();

						// 启动购买充值请求
						RechargeResultCallback rechargeResultCallBack = new RechargeResultCallback( owner );
						// Same register sequence as PasswordCallback and PayConfirmCallback: the
						// callback takes slot 2, which the guard above checks and
						// RechargeResultCallback clears.
						owner.adjustLoadDepth( false );
						owner.registerPending( 2, rechargeResultCallBack );
						owner.adjustLoadDepth( true );

						PlatformApi.getInstance().requestBuy( owner.buyInfo, owner.getContext(),
								rechargeResultCallBack );
					}
				}
			}
		}
	}
}
