/*
 * Message-record row whose title, content and time text views are found after XML inflation. The
 * three setters only forward strings to those views, so they may be called only on an inflated
 * row.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdMessageRecordListItem extends RelativeLayout {
	public TextView titleView;
	public TextView contentView;
	public TextView timeView;

	public NdMessageRecordListItem(Context context) {
		super(context);
	}

	public NdMessageRecordListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NdMessageRecordListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    
    public final void setTitle(String title) {
    	titleView.setText(title);
    }
	
	public final void setContent(String content) {
		contentView.setText(content);
	}
	
	public final void setTime(String time) {
		timeView.setText(time);
	}
	
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	    
	    // Each id must name a TextView in the layout, or the matching setter fails on a null
	    // field.
	    titleView   = (TextView) findViewById(ResIds.recordTitle);
	    contentView = (TextView) findViewById(ResIds.recordContent);
	    timeView    = (TextView) findViewById(ResIds.recordTime);
	}

}
