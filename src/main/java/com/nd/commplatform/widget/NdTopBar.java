/*
 * Top bar built in code from two image views: a logo pinned to the left and an icon pinned to the
 * right whose clicks go to a TopBarClickListener given this bar. Only the constructors are public,
 * so its look comes from the resources named in initViews.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.commplatform.request.ColorIds;
import com.nd.commplatform.request.DrawableIds;

public class NdTopBar extends RelativeLayout {
	private ImageView leftIcon, rightIcon;

	public NdTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public NdTopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public NdTopBar(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// A color resource id works here because setBackgroundResource accepts any drawable
		// resource, and a color resource loads as a drawable.
		setBackgroundResource(ColorIds.topBarBackground);

		Context context = super.getContext();
		LayoutParams params;
		
		// -------------------- left icon begin -----------------------
		leftIcon = new ImageView(context);
		leftIcon.setImageResource(DrawableIds.topBarLogo);
		// FIT_XY stretches the logo to the view's bounds without keeping its aspect ratio.
		leftIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_LEFT, TRUE);
		params.addRule(CENTER_VERTICAL, TRUE);
		addView(leftIcon, params);
		// -------------------- left icon end ---------------------------

		
		// -------------------- right icon begin ------------------------
		rightIcon = new ImageView(context);
		
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT, TRUE);
		params .addRule(CENTER_VERTICAL, TRUE);
		addView(rightIcon, params);
		
		rightIcon.setBackgroundResource(DrawableIds.topBarRightIcon);
		rightIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The listener receives this bar, not the icon, so it can act on the bar the icon belongs
		// to.
		rightIcon.setOnClickListener(new TopBarClickListener(this));
		// -------------------- right icon end --------------------------
	}
	
	
}
