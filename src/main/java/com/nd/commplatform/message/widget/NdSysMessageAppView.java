package com.nd.commplatform.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.request.DrawableIds;

/**
 * Header of a system message: the sending app's icon and name, and an arrow when the app can be
 * opened. The children are built in code, so a layout names this class with no children.
 */
public class NdSysMessageAppView extends LinearLayout {
	public ImageView appIcon;
	public TextView titleView;
	public ImageView arrowIcon;

	public NdSysMessageAppView(Context context) {
		super(context);
		initViews();
	}

	public NdSysMessageAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		Context context = getContext();
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		appIcon = new ImageView(context);
		appIcon.setImageResource(DrawableIds.defaultAppIcon);
		addView(appIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		titleView = new TextView(context);
		titleView.setSingleLine();
		titleView.setPadding(10, 0, 10, 0);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

		arrowIcon = new ImageView(context);
		arrowIcon.setImageResource(DrawableIds.moreIcon);
		arrowIcon.setVisibility(GONE);
		addView(arrowIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
