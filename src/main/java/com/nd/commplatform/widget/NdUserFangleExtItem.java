/*
 * Extended post row that caches its name, description, icon, content and image gallery views after
 * XML inflation. It differs from NdUserFangleItem only in that its content is an NdTextView, which
 * wraps text itself.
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

public class NdUserFangleExtItem extends RelativeLayout {
	public TextView  nameView;
	public TextView  descView;
	public ImageView iconView;
	public NdTextView contentText;
	public Gallery imageGallery;
	
	public NdUserFangleExtItem(Context context) {
		super(context);
	}
	
	public NdUserFangleExtItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NdUserFangleExtItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	    
	    nameView    = (TextView)  findViewById(ResIds.listItemName);
	    // Keeps the name on one line by showing newlines as spaces; it needs the name view found
	    // just above to exist.
	    nameView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
	    descView    = (TextView)  findViewById(ResIds.fangleDescription);
	    iconView    = (ImageView) findViewById(ResIds.listItemIcon);
	    // Here the layout's listItemContent view must be an NdTextView, not a plain TextView, or
	    // this cast fails.
	    contentText = (NdTextView) findViewById(ResIds.listItemContent);
	    imageGallery = (Gallery)findViewById(ResIds.fangleGallery);
	}

}
