/*
 * Finishes a request started from MessageRecordContent, refreshing its list on success or showing
 * the error code otherwise.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class ActionResultCallback2 extends ResponseHandler
{
	final MessageRecordContent owner;

    ActionResultCallback2(MessageRecordContent frame)
    {
        owner = frame;
    }

    @Override
	public final void onResult(int resultCode, Object extraData)
	{
        // Loading depth, the send button and the keyboard are reset before branching, so the frame
        // is usable again whatever the result.
        owner.adjustLoadDepth(false);
        owner.sendButton.setEnabled(true);
        NavigationManager.hideKeyboard();
        
        if (resultCode == 0)
        {
            owner.listAdapter.refresh();
        }
        else
        {
        	ErrorHandler.showError(this, owner.getContext(), resultCode);
        }
	}
}
