/*
 * Pay-friend row that acts as Checkable by handing every check call to an inner radio button, so a
 * list in choice mode can mark the selected row through the row itself. The avatar, name and
 * detail views are cached after XML inflation for the adapter to fill.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.commplatform.request.ResIds;

public class NdPayFriendListItem extends LinearLayout implements Checkable {
	public ImageView avatarView;
	public TextView  nameView;
	public TextView  detailView;
	/**
	 * Holds the real checked state; the row keeps no flag of its own, so isChecked, setChecked and
	 * toggle all need inflation to have run.
	 */
	private RadioButton selectionButton;

	public NdPayFriendListItem(Context context) {
		super(context);
	}

	public NdPayFriendListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean isChecked() {
		return selectionButton.isChecked();
	}
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();

	    selectionButton = (RadioButton)findViewById(ResIds.payFriendRadio);
	    // The radio starts unchecked whatever the layout says, so a new row shows no selection
	    // until setChecked is called.
	    selectionButton.setChecked(false);
	    
	    avatarView = (ImageView)findViewById(ResIds.payFriendAvatar);
	    nameView = (TextView)findViewById(ResIds.payFriendName);
	    detailView = (TextView)findViewById(ResIds.payFriendDetail);
	    detailView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
	}
	@Override
	public void setChecked(boolean checked) {
		selectionButton.setChecked(checked);
	}
	@Override
	public void toggle() {
		selectionButton.toggle();
	}

}
