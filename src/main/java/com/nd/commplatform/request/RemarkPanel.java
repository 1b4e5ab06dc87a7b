/*
 * Edits a user's remark: a title bar with a confirm button bound to NickSaveClickListener, and a
 * single-line input of at most 10 characters. openRemark passes the uin in a session with id 112
 * and shows category 204. onLoad takes that uin, prefills the cached extra info and focuses an
 * empty field.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class RemarkPanel extends NdFrameInnerContent
{	
	EditText input;
	/**
	 * Kept across shows, so a later show without a new session edits the same user.
	 */
	String uin;
	/**
	 * Empty when the cached entry has no extra info; stays as it was when no entry is cached.
	 */
	String remark;

	public RemarkPanel(Context context)
	{
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(LayoutIds.remarkPanel, null);	
	}
	
	@Override
	protected final void onBeforeCreateView()
	{
		this.showTitleBar = true;
		this.showLeftButton = true;
		this.contentTitle = getContext().getString(StringIds.remarkTitle);		
		this.showRightButton = true;
		this.rightButtonText = getContext().getString(StringIds.confirm);
		this.rightButtonListener = new NickSaveClickListener(this);
		this.rightButtonEnabled = true;
		this.reusable = true;
	}

	@Override
	protected final void onViewCreated(View contentView)
	{
		input = (EditText) findViewById(ResIds.input);
		input.setHint(StringIds.remarkHint);
		// Filters run in array order, so line breaks are replaced before the 10-character limit is
		// applied.
		input.setFilters(new InputFilter[]{new SingleLineFilter(this),new InputFilter.LengthFilter(10)});
		input.setSingleLine();
	}

	public final static void openRemark(String uin)
	{
		FrameState session = new FrameState(112);
		session.setAttribute("uin", uin);
		NavigationManager.showCategory(204, session);
	}

	@Override
	protected final void onLoad(boolean isShown, int pageIndex)
	{
		if (isShown)
		{
			// The session is consumed once and then removed. A second show without a new
			// openRemark finds no session and keeps the previous uin.
			FrameState session = NavigationManager.getCallback(112);
			if (session != null)
			{
				uin = (String) session.getAttribute("uin");
				NavigationManager.removeCallbackById(112);
			}
			
			if (uin != null)
			{
				PlatformApi.getInstance();
				ExtendedUserInfo info = PlatformApi.getCachedEntry(uin);
				// Without a cached entry the input keeps whatever text it already had.
				if (info != null)
				{
					remark = info.getExtraInfo();
					if (remark == null)
						remark = "";
					
					input.setText(remark);
				}
				// An empty field toggles the soft keyboard and takes focus.
				if (input.getText().toString().equals(""))
				{
					((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					input.requestFocus();
				}
			}
		}
	}
}
