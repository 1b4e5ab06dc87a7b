package com.nd.commplatform.uap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Activity description: a title line over the text. The children are built in code, so a layout
 * names this class with no children.
 */
public class NdActivityDescriptionExtView extends LinearLayout {
	protected TextView titleView;
	public TextView textView;

	public NdActivityDescriptionExtView(Context context) {
		super(context);
		initViews();
	}

	public NdActivityDescriptionExtView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		Context context = getContext();
		setOrientation(VERTICAL);

		titleView = new TextView(context);
		titleView.setTextSize(16);
		addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textView = new TextView(context);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
