/*
 * Message list row that keeps the base binder's behaviour and only supplies icon handling: a
 * default app icon, then an app icon fetched through PlatformApi.requestAppQuery with a
 * MessageIconCallback held in iconTask.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.widget.NdMessageListItem;

/**
 * 消息列表项
 */
final class MessageItemHolder extends MessageListItemBinder {
    final SysMessageListAdapter owner;
    MessageItemHolder(SysMessageListAdapter ownerRef, NdMessageListItem itemView,
                             ExtendedRankInfoWrapper accessor) {
        super(itemView, accessor);
        owner = ownerRef;
    }

    /** Shows the default icon. */
    @Override
    protected final void showDefaultIcon() {
        itemView.iconView.setImageResource(DrawableIds.defaultAppIcon);
    }

    /** Shows the default icon, then loads the app icon. */
    @Override
    protected final void loadIcon(String url, String defaultDesc) {
        // The default goes up first so a recycled row shows nothing stale; a null url stops here,
        // and a null description is sent as an empty string.
        showDefaultIcon();
        if (url != null) {
            String des = defaultDesc != null ? defaultDesc : "";
            PlatformApi.getInstance();
            iconTask = new MessageIconCallback(this);
            PlatformApi.requestAppQuery(url, des, itemView.getContext(), iconTask);
        }
    }
}
