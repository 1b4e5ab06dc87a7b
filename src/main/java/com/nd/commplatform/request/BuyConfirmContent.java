/*
 * Purchase confirmation screen. onLoad takes the item from PendingPurchase or from the current
 * navigation intent, shows the cached balance at once, asks PlatformApi for a fresh one, and fills
 * in name, quantity and total. The pay button hands off to BuyClickListener, whose dialogs and
 * callbacks reach back into buyInfo, balanceView, the pending-result slots and setBackEnabled.
 * allowBack is shared with onKeyDown, so while a purchase runs the back key is consumed.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.text.DecimalFormat;

public final class BuyConfirmContent extends NdFrameInnerContent
{
	private TextView coinView;
	/** 用户余额View */
	TextView balanceView;
	private TextView nameView;
	private TextView countView;
	private TextView totalView;
	private Button payButton;
	/** 待购买的商品*/
	NdBuyInfo buyInfo;

	public BuyConfirmContent( Context context )
	{
		super( context );
	}

	/**
	 * Colors the leading run of digits and dots; e.g. "12.50 coins" colors the first 5 characters.
	 * Empty text, or text that starts with any other character, is left unchanged.
	 */
	void highlightDigits( TextView textView, int colorId )
	{
		String origText = textView.getText().toString();

		// 找出开头连续的数字和小数点
		int pos = -1;
		int len = origText.length();
		for ( int i = 0; i < len; ++i )
		{
			char c = origText.charAt( i );
			if ( ( c < '0' || c > '9' ) && c != '.' )
			{
				break;
			}
			pos = i + 1;
		}
		
		if ( pos > 0 )
		{
			// 给开头的数字部分上色
			SpannableString spanText = new SpannableString( origText );
			spanText.setSpan(
					new ForegroundColorSpan( getContext().getResources().getColor( colorId ) ),
					0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			textView.setText( spanText );
		}
	}

	/** 供回调修改返回键是否可用 */
	void setBackEnabled( boolean enabled )
	{
		allowBack = enabled;
	}

	@Override
	protected final View createContentView( LayoutInflater layoutInflater )
	{
		return layoutInflater.inflate( LayoutIds.buyConfirm, null );
	}

	@Override
	protected final void onBeforeCreateView()
	{
		// 购买页面的左键、右键和道具Tips条
		showLeftButton = true;
		allowBack = true;
		contentTitle = getContext().getString( StringIds.buyTitle );
		showRightButton = false;
		showBottomBar = false;
	}

	@Override
	protected final void onViewCreated( View v )
	{
		balanceView = (TextView) v.findViewById( ResIds.balanceText );
		nameView = (TextView) v.findViewById( ResIds.nameText );
		countView = (TextView) v.findViewById( ResIds.countText );
		totalView = (TextView) v.findViewById( ResIds.totalText );
		coinView = (TextView) v.findViewById( ResIds.coinText );
		payButton = (Button) v.findViewById( ResIds.payButton );

		payButton.setOnClickListener( new BuyClickListener(this) );
	}

	@Override
	protected final void onLoad( boolean dataUpdated, int trigger )
	{
		// Only reloads when the caller reports updated data; other calls keep the current views.
		if ( !dataUpdated )
		{
			return;
		}

		// 待购买商品信息来自PendingPurchase或购买请求intent
		if ( PendingPurchase.hasPending() )
		{
			buyInfo = PendingPurchase.getBuyInfo();
		}
		else
		{
			try
			{
				// A failing lookup or cast is only logged, leaving buyInfo at its previous value
				// (null on first load), so the item fields below are skipped.
				Intent idAndReward = NavigationManager.getCurrentIntent();
				buyInfo = (NdBuyInfo) idAndReward.getParcelableExtra( "productInfo" );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}

		// The cached value gives an immediate display; BalanceCallback overwrites it when the
		// fresh request returns.
		Double balance = UserDataCache.getInstance().getBalance();
		if ( balance != null )
		{
			balanceView.setText( getContext().getString( StringIds.balanceFormat,
					new Object[] { balance } ) );
			highlightDigits( balanceView, ColorIds.balanceHighlight );
		}

		coinView.setText( PlatformApi.getInstance().getUserName() );

		BalanceCallback balanceCallback = new BalanceCallback( this );
		// BalanceCallback lowers the load depth that is raised here.
		registerPending( balanceCallback );
		adjustLoadDepth( true );

		PlatformApi.getInstance().requestBalance( getContext(), balanceCallback );

		// 显示本次充值的商品
		if ( buyInfo != null )
		{
			nameView.setText( buyInfo.getProductCode() );
			countView.setText( buyInfo.getQuantity() + "" );

			// Total is price times quantity with two decimals; e.g. a price of 1.5 and quantity 3
			// show 4.50.
			DecimalFormat decimalFormat = new DecimalFormat(
			"0.00" );

			double price = buyInfo.getPrice();
			int cnt = buyInfo.getQuantity();

			totalView.setText( getContext().getString( StringIds.totalFormat,
					new Object[] { decimalFormat.format( price * cnt ) } ) );
			highlightDigits( totalView, ColorIds.totalHighlight );
		}
	}

	@Override
	public final boolean onKeyDown( int keyCode, KeyEvent keyEvent )
	{
		switch ( keyCode )
		{
		// Returning true consumes Back. allowBack is false only while a purchase runs:
		// BuyClickListener and the confirm callbacks clear it, and RechargeResultCallback restores
		// it.
		case KeyEvent.KEYCODE_BACK:
			// 购买请求进行中时消费返回键
			return !allowBack;
		default:
			return super.onKeyDown( keyCode, keyEvent );
		}
	}
}
