package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.internal.request.ResIds;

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

	public ImageView icon;
	
	public TextView title;

	public RatingBar ratingBar;
	
	public TextView summary;

	/* (non-Javadoc)
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (ImageView)findViewById(ResIds.appListIcon);
		title = (TextView)findViewById(ResIds.appListTitle);
		ratingBar = (RatingBar)findViewById(ResIds.appListRating);
		summary = (TextView)findViewById(ResIds.appListSummary);
	}
	
}
