/*
 * Message list row that caches its name, time, icon, badge and content views after XML inflation
 * so an adapter can fill them directly. The content view also gets a transformation set once here,
 * so every message shown in this row passes through it.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdMessageListItem extends RelativeLayout {
    public TextView nameView;
    public TextView timeView;
    public ImageView iconView;
    public ImageView badgeView;
    public TextView contentView;
    
    public NdMessageListItem(Context context) {
        super(context);
    }
    
    public NdMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NdMessageListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        nameView    = (TextView) findViewById(ResIds.listItemName);
        timeView    = (TextView) findViewById(ResIds.messageTime);
        iconView    = (ImageView) findViewById(ResIds.listItemIcon);
        contentView = (TextView) findViewById(ResIds.messageContent);
        // HideReturnsTransformationMethod shows carriage returns as zero-width no-break spaces,
        // while newlines still break lines. It needs the content view found just above, so the
        // layout must contain it.
        contentView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        badgeView   = (ImageView) findViewById(ResIds.messageBadge);
    }
}
