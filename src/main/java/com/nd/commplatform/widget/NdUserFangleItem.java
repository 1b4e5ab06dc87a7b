/*
 * Post row with a name, description, icon, text content and image gallery, all found once after
 * XML inflation and kept in public fields for the adapter.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdUserFangleItem extends RelativeLayout {
	public TextView  nameView;
	public TextView  descView;
	public ImageView iconView;
	public TextView contentView;
	public Gallery imageGallery;
	
	public NdUserFangleItem(Context context) {
		super(context);
	}
	
	public NdUserFangleItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NdUserFangleItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	    
	    nameView    = (TextView)  findViewById(ResIds.listItemName);
	    // Set once here, so every name set later shows newlines as spaces instead of breaking the
	    // line.
	    nameView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
	    descView    = (TextView)  findViewById(ResIds.fangleDescription);
	    iconView    = (ImageView) findViewById(ResIds.listItemIcon);
	    // Same id as in the extended row, but here a plain TextView is expected, so each layout
	    // determines which of the two row classes it can back.
	    contentView = (TextView) findViewById(ResIds.listItemContent);
	    imageGallery = (Gallery)findViewById(ResIds.fangleGallery);
	}

}
