/*
 * Builds the change-password screen: a title bar with a back button and an enabled Submit button
 * whose clicks go to PasswordChangeListener. That listener reads the two EditText fields bound in
 * onViewCreated. onLoad does nothing, so the fields keep their text between loads.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class PasswordChangeFrame extends NdFrameInnerContent
{
	/**
	 * Bound to oldPasswordInput; PasswordChangeListener sends its text as the current password.
	 */
	protected EditText passwordInput;
	/**
	 * Bound to newPasswordInput; PasswordChangeListener sends its text as the new password.
	 */
	protected EditText confirmInput;
	
	public PasswordChangeFrame(Context context)
	{
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(LayoutIds.passwordChangeLayout, null);
	}

	@Override
	protected final void onBeforeCreateView()
	{
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.passwordChangeTitle);
		rightButtonEnabled = true;
		rightButtonText = getContext().getString(StringIds.submitText);
		rightButtonListener = new PasswordChangeListener(this);
		showLeftButton = false;
		showRightButton = true;
	}

	@Override
	protected final void onViewCreated(View view)
	{
		passwordInput = (EditText) view.findViewById(ResIds.oldPasswordInput);
		confirmInput  = (EditText) view.findViewById(ResIds.newPasswordInput);
	}

	@Override
	protected final void onLoad(boolean refresh, int viewType)
	{
	}
}
