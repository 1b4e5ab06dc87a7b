/*
 * Sets the avatar of the owning MessageRecordContent from a loaded icon.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

/**
 * 头像加载回调
 */
final class IconLoadCallback7 extends ResponseHandler
{
	final MessageRecordContent owner;

    IconLoadCallback7(MessageRecordContent frame)
    {
        owner = frame;
    }

    @Override
	public final void onResult(int resultCode, Object extraData)
	{
        NdIcon response = (NdIcon) extraData;
        // A failing code, a missing response or a response without a bitmap all fall back to the
        // default avatar drawable, so every result sets some image.
        if (resultCode != 0 || response == null || response.getBitmap() == null)
        {
            owner.avatarView.setImageResource(DrawableIds.defaultAvatar);
        }
        else
        {
            owner.avatarView.setImageBitmap(response.getBitmap());
        }
	}
}
