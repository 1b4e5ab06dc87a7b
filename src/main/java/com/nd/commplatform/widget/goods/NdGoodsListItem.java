package com.nd.commplatform.widget.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Goods row: the icon with a badge in its corner, then the name, the price and the description.
 * The children are built in code, so a layout names this class with no children.
 */
public class NdGoodsListItem extends LinearLayout {
	public ImageView iconView;
	public ImageView badgeView;
	public TextView titleView;
	public TextView priceView;
	public TextView detailView;

	public NdGoodsListItem(Context context) {
		super(context);
		initViews();
	}

	public NdGoodsListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		Context context = getContext();
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(5, 5, 5, 5);

		FrameLayout iconLayout = new FrameLayout(context);
		iconView = new ImageView(context);
		iconLayout.addView(iconView, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		badgeView = new ImageView(context);
		iconLayout.addView(badgeView, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));
		addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(VERTICAL);
		textLayout.setPadding(10, 0, 0, 0);
		titleView = new TextView(context);
		titleView.setSingleLine();
		textLayout.addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		priceView = new TextView(context);
		textLayout.addView(priceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		detailView = new TextView(context);
		textLayout.addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
	}
}
