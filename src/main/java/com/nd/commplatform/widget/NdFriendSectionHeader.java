/*
 * Section header for friend lists that works two ways. Inflated from XML, onFinishInflate binds
 * titleView by id. Built in code, the one-argument constructor adds its own full-width TextView
 * with padding.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdFriendSectionHeader extends RelativeLayout{

	public NdFriendSectionHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NdFriendSectionHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Built in code, for the rows and the pinned header of NdFriendSectionPanel.
	 */
	public NdFriendSectionHeader(Context context) {
		super(context);
		titleView = new TextView(context);
		titleView.setPadding(10, 2, 10, 2);
		addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
	
	public TextView titleView;
	

	/* (non-Javadoc)
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// For inflated headers, this sets titleView from the XML layout. Only the one-argument
		// constructor creates a TextView itself.
		titleView = (TextView)findViewById(ResIds.friendSectionHeader);
	}

}
