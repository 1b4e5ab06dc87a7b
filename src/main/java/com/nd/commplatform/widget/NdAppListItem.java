/*
 * Row view for an application list. After inflation from XML, onFinishInflate looks up the icon,
 * title, rating bar and summary children by resource id and exposes them as public fields for a
 * list adapter to fill.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdAppListItem extends RelativeLayout {
	public NdAppListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NdAppListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NdAppListItem(Context context) {
		super(context);
	}

	/**
	 * Null until onFinishInflate runs, so a row built in code with the one-argument constructor
	 * keeps all four fields null.
	 */
	public ImageView iconView;
	
	public TextView nameView;

	public RatingBar ratingBar;
	
	public TextView descView;

	/* (non-Javadoc)
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (ImageView)findViewById(ResIds.appListIcon);
		nameView = (TextView)findViewById(ResIds.appListTitle);
		ratingBar = (RatingBar)findViewById(ResIds.appListRating);
		descView = (TextView)findViewById(ResIds.appListSummary);
	}
	
}
