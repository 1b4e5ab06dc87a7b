/*
 * Builds the set-password screen: a title bar with a back button and an enabled Submit button
 * whose clicks go to PasswordSetListener. That listener compares the two EditText fields bound in
 * onViewCreated. onLoad does nothing, so typed text stays between loads.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class PasswordSetFrame extends NdFrameInnerContent
{
	/**
	 * Bound to setPasswordInput; PasswordSetListener compares it with confirmInput.
	 */
	protected EditText passwordInput;
	/**
	 * Bound to setPasswordConfirmInput; its text is the value that gets sent.
	 */
	protected EditText confirmInput;
	
	public PasswordSetFrame(Context context)
	{
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(LayoutIds.passwordSetLayout, null);
	}

	@Override
	protected final void onBeforeCreateView()
	{
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.passwordSetTitle);
		rightButtonEnabled = true;
		rightButtonText = getContext().getString(StringIds.submitText);
		rightButtonListener = new PasswordSetListener(this);
		showLeftButton = false;
		showRightButton = true;
	}

	@Override
	protected final void onViewCreated(View view)
	{
		passwordInput = (EditText) view.findViewById(ResIds.setPasswordInput);
		confirmInput  = (EditText) view.findViewById(ResIds.setPasswordConfirmInput);
	}

	@Override
	protected final void onLoad(boolean refresh, int viewType)
	{
	}
}
