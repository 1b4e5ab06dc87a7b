/*
 * Hides the keyboard when the watched view loses focus; gaining focus does nothing.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener
{
	final MessageRecordContent owner;

    SearchFocusListener(MessageRecordContent owner)
    {
        this.owner = owner;
    }

    @Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		if (hasFocus)
    	{
			return;
    	}
		NavigationManager.hideKeyboard();
	}
}
