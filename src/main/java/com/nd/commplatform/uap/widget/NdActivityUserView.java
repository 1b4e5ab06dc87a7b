package com.nd.commplatform.uap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * User row of the activity pages: portrait, name and a second line. The children are built in
 * code, so a layout names this class with no children.
 */
public class NdActivityUserView extends LinearLayout {
	public ImageView avatarView;
	public TextView nameView;
	public TextView subtitleView;

	public NdActivityUserView(Context context) {
		super(context);
		initViews();
	}

	public NdActivityUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		Context context = getContext();
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		avatarView = new ImageView(context);
		addView(avatarView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(VERTICAL);
		textLayout.setPadding(10, 0, 0, 0);
		nameView = new TextView(context);
		nameView.setSingleLine();
		textLayout.addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		subtitleView = new TextView(context);
		subtitleView.setSingleLine();
		textLayout.addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
	}
}
