package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.internal.request.ResIds;

public class NdFriendSectionHeader extends RelativeLayout{

	public NdFriendSectionHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NdFriendSectionHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NdFriendSectionHeader(Context context) {
		super(context);
	}
	
	public TextView header;
	

	/* (non-Javadoc)
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		header = (TextView)findViewById(ResIds.friendSectionHeader);
	}

}
