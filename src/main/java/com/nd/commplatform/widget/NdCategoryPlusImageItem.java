package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

/**
 * Category row with an image and a label. It looks up the same categoryLabel id as NdCategoryItem.
 */
public class NdCategoryPlusImageItem extends RelativeLayout{

	public NdCategoryPlusImageItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NdCategoryPlusImageItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NdCategoryPlusImageItem(Context context) {
		super(context);
	}
	
	public ImageView iconView;
	
	public TextView labelView;

	/* (non-Javadoc)
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (ImageView)findViewById(ResIds.categoryImage);
		labelView = (TextView)findViewById(ResIds.categoryLabel);
	}

}
