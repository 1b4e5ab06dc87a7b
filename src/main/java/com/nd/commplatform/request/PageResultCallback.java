/*
 * Passes a page result and its code for MessageRecordContent straight to its list adapter's
 * onLoadResult, which also receives this callback.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

/**
 * 分页获取结果回调
 */
final class PageResultCallback extends ResponseHandler
{
	final MessageRecordContent owner;

    PageResultCallback(MessageRecordContent frame)
    {
        owner = frame;
    }

    @Override
	public final void onResult(int resultCode, Object extraData)
	{
        PagedResult response = (PagedResult) extraData;
        owner.listAdapter.onLoadResult(this, resultCode, response);
	}
}
