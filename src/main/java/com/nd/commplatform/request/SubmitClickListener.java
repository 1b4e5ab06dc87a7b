/*
 * Send button of MessageInputContent: it builds a PurchaseRequest from the product and friend id
 * stored in the 5002 callback state plus the typed message, and sends it with SubmitResultCallback
 * held in pending slot 1.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.PurchaseRequest;

final class SubmitClickListener implements View.OnClickListener
{
	/*
	 * 右键：为好友发送充值数据
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	final MessageInputContent owner;
	SubmitClickListener( MessageInputContent messageFragment )
	{
		owner = messageFragment;
	}

	@Override
	public final void onClick( View v )
	{	
		// While a request is pending in slot 1, further taps do nothing; SubmitResultCallback
		// clears the slot.
		if ( owner.findPendingResult( 1 ) == null )
		{
			SubmitResultCallback submitResultCallBack = new SubmitResultCallback( this );
			owner.adjustLoadDepth( false );
			owner.registerPending( 1, submitResultCallBack );
			owner.adjustLoadDepth( true );
			PlatformApi api = PlatformApi.getInstance();
			MessageInputContent obj = owner;
			FrameState callback = NavigationManager
					.getCallback( 5002 );
			// Both attributes come from the 5002 state; uin is the user name FriendListContent
			// stored there.
			NdBuyInfo info = (NdBuyInfo) callback.getAttribute( "productInfo" );
			String uin = (String) callback.getAttribute( "uin" );
			
			PurchaseRequest request =
				new PurchaseRequest( info.getProductDesc(), info.getProductCode(), info.getPrice(),
						info.getOriginalPrice(), info.getQuantity(), info.getCurrency(),
						obj.messageInput.getText().toString() );
			request.addItem( info.getProductName(), uin );
			api.requestByEntry( request, obj.getContext(),
					submitResultCallBack );
		}
	}
}
