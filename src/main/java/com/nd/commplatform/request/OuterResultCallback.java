package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

/**
 * 分页数据接收器
 * Listens for page data for MessageListPanel.
 */
final class OuterResultCallback extends ResponseHandler {

    final MessageListPanel owner;

    OuterResultCallback(MessageListPanel ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onResult(int requestedPage, Object data) {
        // The raw page is handed to MessageListPanel.resolveNames before the controller sees it, so
        // the controller receives converted entries only.
        PagedResult rawPaged = (PagedResult) data;
        owner.controller.onLoadResult(this, requestedPage, MessageListPanel.resolveNames(rawPaged));
    }
}
