/*
 * Row view showing an application property. Once inflated from XML, it binds an icon, a text label
 * and a second image to public fields by resource id.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdAppPropertyItem extends RelativeLayout {
	public NdAppPropertyItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NdAppPropertyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NdAppPropertyItem(Context context) {
		super(context);
	}

	public ImageView icon;
	
	public TextView label;
	
	/**
	 * The value is shown as an image, not as text. Like the other fields, it stays null unless the
	 * view is inflated from XML.
	 */
	public ImageView value;

	/* (non-Javadoc)
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (ImageView)findViewById(ResIds.appPropertyIcon);
		label = (TextView)findViewById(ResIds.appPropertyLabel);
		value = (ImageView)findViewById(ResIds.appPropertyValue);
	}
	
}
