/*
 * Shows the add-friend screen: a title bar whose confirm button is an AddFriendClickListener, and
 * a comment box limited to 20 characters and prefilled with a random resource string.
 * openAddFriend stores the uin in a session with id 104 and shows category 201. onLoad reads that
 * session back for the click listener.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class AddFriendPanel extends NdFrameInnerContent
{
	EditText input;
	FrameState session;
	/**
	 * Set only by a load that is shown; AddFriendCallback passes it to
	 * NavigationManager.setCategory after a successful add.
	 */
	int position = 0;

	public AddFriendPanel(Context context)
	{
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(LayoutIds.addFriendPanel, null);
	}
	
	@Override
	protected final void onBeforeCreateView()
	{
		this.showTitleBar = true;
		this.showLeftButton = true;
		this.contentTitle = getContext().getString(StringIds.addFriendTitle);		
		this.showRightButton = true;
		this.rightButtonText = getContext().getString(StringIds.confirm);
		this.rightButtonListener = new AddFriendClickListener(this);
		this.rightButtonEnabled = true;
		this.reusable = false;
	}

	@Override
	protected final void onViewCreated(View contentView)
	{
		input = (EditText) findViewById(ResIds.input);
		input.setHint(StringIds.addFriendHint);
		// Set before the prefilled text, so that text is also held to the 20-character limit.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		input.setMinLines(4);
		String security = PlatformUtils.randomResourceString(getContext());
		input.setText(security);
	}

	/**
	 * Passes the uin through session 104 for onLoad to pick up.
	 */
	public final static void openAddFriend( String uin)
	{
		FrameState session = new FrameState(104);
		session.setAttribute("uin", uin);			
		NavigationManager.showCategory(201, session);
	}

	@Override
	protected final void onLoad(boolean shown, int position)
	{
		if (shown)
			this.position = position;
		// Read on every load, shown or not, and never removed here, so repeated loads see the same
		// session 104 until it is replaced.
		session = NavigationManager.getCallback(104);
	}
}
