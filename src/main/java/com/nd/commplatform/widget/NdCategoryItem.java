package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

/**
 * Category row holding one label, looked up after inflation. The label stays null for instances
 * built without a layout.
 */
public class NdCategoryItem extends RelativeLayout{

	public NdCategoryItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NdCategoryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NdCategoryItem(Context context) {
		super(context);
	}

	public TextView label;	

	/* (non-Javadoc)
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		label = (TextView)findViewById(ResIds.categoryLabel);
	}

}
