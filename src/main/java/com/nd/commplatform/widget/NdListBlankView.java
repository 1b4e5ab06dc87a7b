/*
 * Placeholder for an empty list, holding two text views of which the methods show only one at a
 * time. Both methods need the view to have been inflated from XML first, since the text views are
 * found in onFinishInflate.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;
import com.nd.commplatform.request.StringIds;

public class NdListBlankView extends RelativeLayout {

	private TextView primaryText;
	private TextView secondaryText;

	public NdListBlankView(Context context) {
		super(context);
	}

	public NdListBlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NdListBlankView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * The background stays as it was; only the text changes, to the given string resource.
	 */
	public final void showSecondaryText(int secondaryTextId) {
		primaryText.setVisibility(View.GONE);
		secondaryText.setVisibility(View.VISIBLE);
		
		secondaryText.setText(secondaryTextId);
	}
	
	/**
	 * The argument becomes this view's background, while the text is always the fixed
	 * listBlankText string.
	 */
	public final void showPrimaryText(int imageId) {
		int strId = StringIds.listBlankText;
		
		setBackgroundResource(imageId);
		primaryText.setVisibility(View.VISIBLE);
		secondaryText.setVisibility(View.GONE);
		
		primaryText.setText(strId);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		primaryText = (TextView)findViewById(ResIds.blankPrimaryText);
		secondaryText = (TextView)findViewById(ResIds.blankSecondaryText);
	}
}
