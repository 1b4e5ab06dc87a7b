/*
 * Click handler that calls the static MessageRecordContent.sendMessage with the owning frame.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SearchClickListener2 implements View.OnClickListener
{
	final MessageRecordContent owner;

    SearchClickListener2(MessageRecordContent frame)
    {
        owner = frame;
    }

    @Override
	public final void onClick(View view)
	{
		MessageRecordContent.sendMessage(owner);
	}
}
