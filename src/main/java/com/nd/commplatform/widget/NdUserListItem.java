/*
 * User row that caches its name, avatar, status and arrow views after XML inflation.
 * NdFriendSectionListItem inflates its user row as this class, so these fields are ready there
 * too.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdUserListItem extends RelativeLayout {
	public TextView  nameView;
	public ImageView avatarView;
	public TextView statusView;
    public ImageView arrowView;

	public NdUserListItem(Context context) {
		super(context);
	}

	public NdUserListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NdUserListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	 
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	    
	    nameView   = (TextView)  findViewById(ResIds.listItemName);
	    avatarView = (ImageView) findViewById(ResIds.listItemIcon);
	    // The status text lives in the listItemContent view, while listItemStatus must be an
	    // ImageView here, unlike in the invite row, where it is text.
	    statusView = (TextView) findViewById(ResIds.listItemContent);
	    arrowView  = (ImageView) findViewById(ResIds.listItemStatus);
	}

}
