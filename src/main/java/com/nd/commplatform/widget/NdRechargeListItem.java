/*
 * Recharge option row that is built only in code: the constructor inflates its layout as a child
 * view and then caches four text views from it.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.LayoutIds;
import com.nd.commplatform.request.ResIds;

public class NdRechargeListItem extends RelativeLayout {
	public TextView titleView;
	public TextView subtitleView;
	public TextView priceView;
	public TextView extraView;

	public NdRechargeListItem(Context context) {
		super(context);
		
		// The layout is inflated with no parent and added with MATCH_PARENT both ways, so it fills
		// this row. The lookups below search this new child, and a missing id leaves its field
		// null.
		View headerView = inflate(context, LayoutIds.rechargeListItemLayout, null);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		titleView = (TextView) findViewById(ResIds.rechargeTitle);
		subtitleView = (TextView) findViewById(ResIds.rechargeSubtitle);
		priceView = (TextView) findViewById(ResIds.rechargePrice);
		extraView = (TextView) findViewById(ResIds.rechargeExtra);
	}

}
