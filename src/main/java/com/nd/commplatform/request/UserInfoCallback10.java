/*
 * Shows the mobile number of a loaded user in the owning MessageRecordContent's status text, or
 * the error for a non-zero code.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

/**
 * 用户信息加载回调
 */
final class UserInfoCallback10
	extends ResponseHandler
{
	final MessageRecordContent owner;

    UserInfoCallback10(MessageRecordContent frame)
    {
        owner = frame;
    }

    @Override
	public final void onResult(int resultCode, Object extraData)
	{
        NdUserInfo response = (NdUserInfo) extraData;
        if (resultCode == 0)
        {
            // Only the status text changes; no other field of the user info is shown here.
            owner.statusText.setText(response.getMobile());
        }
        else
        {
        	ErrorHandler.showError(this, owner.getContext(), resultCode);
        }
	}
}
