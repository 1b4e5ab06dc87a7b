package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.commplatform.internal.request.ResIds;

/**
 * Row holding a section header above a user row. Both fields stay null until onFinishInflate, so
 * the row must come from XML inflation.
 */
public class NdFriendSectionListItem extends RelativeLayout {
    
    public NdFriendSectionHeader headerView;
	public NdUserListItem userItemView;

    public NdFriendSectionListItem(Context context) {
        super(context);
    }

    public NdFriendSectionListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NdFriendSectionListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        // The child lookups run after super.onFinishInflate, once the inflated children are
        // attached.
        headerView = (NdFriendSectionHeader)findViewById(ResIds.friendSectionHeader);
        userItemView = (NdUserListItem)findViewById(ResIds.friendSectionUserItem);
    }

}
