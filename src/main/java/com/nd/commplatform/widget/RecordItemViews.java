package com.nd.commplatform.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.LayoutIds;
import com.nd.commplatform.request.ResIds;

/**
 * Pay record row, built in code on the recharge row layout: the label where the recharge row has
 * its label, then the amount, the record title and the description (time) in the same places.
 */
public class RecordItemViews extends RelativeLayout {
	public TextView labelView;
	public TextView amountView;
	public TextView titleView;
	public TextView descriptionView;

	public RecordItemViews(Context context) {
		super(context);

		View itemView = inflate(context, LayoutIds.rechargeListItemLayout, null);
		addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		labelView = (TextView) findViewById(ResIds.rechargeTitle);
		amountView = (TextView) findViewById(ResIds.rechargeSubtitle);
		titleView = (TextView) findViewById(ResIds.rechargePrice);
		descriptionView = (TextView) findViewById(ResIds.rechargeExtra);
	}
}
