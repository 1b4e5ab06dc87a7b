/*
 * Leaderboard row that caches its name, icon, score and rank views in public fields after XML
 * inflation, letting list code fill the row directly.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdLeaderBoardListItem extends RelativeLayout {
	public TextView nameView;
	public ImageView iconView;
	public TextView scoreView;
	public TextView rankView;

	public NdLeaderBoardListItem(Context context) {
		super(context);
	}

	public NdLeaderBoardListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NdLeaderBoardListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	    
	    nameView  = (TextView) findViewById(ResIds.listItemName);
	    iconView  = (ImageView) findViewById(ResIds.listItemIcon);
	    // The score is shown in the generic listItemContent view, so the layout must give that id
	    // to a TextView.
	    scoreView = (TextView) findViewById(ResIds.listItemContent);
	    rankView  = (TextView) findViewById(ResIds.listItemRank);
	}

}
