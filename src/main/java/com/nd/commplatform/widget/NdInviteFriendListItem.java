/*
 * Invite-friend row that looks up its four child views once, after XML inflation, and keeps them
 * in public fields. An adapter can then set the name, avatar, description and status without
 * searching the view tree each time it binds the row.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdInviteFriendListItem extends RelativeLayout {
    public TextView nameView;
    public ImageView avatarView;
    public TextView descView;
    public TextView statusView;
    
    public NdInviteFriendListItem(Context context) {
        super(context);
    }
    
    public NdInviteFriendListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NdInviteFriendListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        // These fields stay null until inflation finishes, so a row built with the one-argument
        // constructor never gets them.
        nameView   = (TextView)findViewById(ResIds.listItemName);
        avatarView = (ImageView)findViewById(ResIds.listItemIcon);
        descView   = (TextView)findViewById(ResIds.listItemContent);
        statusView = (TextView)findViewById(ResIds.listItemStatus);
    }

}
