/*
 * Stacks a section header above a user row in one relative layout and hands both parts to callers
 * as public fields, so list code can fill each part directly.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nd.commplatform.request.LayoutIds;
import com.nd.commplatform.request.ResIds;

/**
 * Row holding a section header above a user row. From XML both fields are set in onFinishInflate;
 * the one-argument constructor builds the row in code.
 */
public class NdFriendSectionListItem extends RelativeLayout {
    
    public NdFriendSectionHeader headerView;
	public NdUserListItem userItemView;

    public NdFriendSectionListItem(Context context) {
        super(context);
        headerView = new NdFriendSectionHeader(context);
        headerView.setId(ResIds.friendSectionHeader);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The layout is inflated without attaching, so its root, which must be an NdUserListItem
        // for the cast to hold, is added below with fresh params. Inflating it runs that row's own
        // onFinishInflate, so its fields are ready.
        userItemView = (NdUserListItem) LayoutInflater.from(context).inflate(LayoutIds.userListItem, this, false);
        userItemView.setId(ResIds.friendSectionUserItem);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The rule is resolved against the header's id at layout time, so the header must keep the
        // friendSectionHeader id set above.
        params.addRule(BELOW, ResIds.friendSectionHeader);
        addView(userItemView, params);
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
        
        // If the XML lacks a child with one of these ids, that field stays null. A child of
        // another type makes the cast fail.
        headerView = (NdFriendSectionHeader)findViewById(ResIds.friendSectionHeader);
        userItemView = (NdUserListItem)findViewById(ResIds.friendSectionUserItem);
    }

}
