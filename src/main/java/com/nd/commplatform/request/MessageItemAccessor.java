/*
 * Adapts a MessageItemManager to the generic row accessor by mapping its fields onto other roles:
 * the rank is the subtitle, the user id is the count text, the subtitle is the cached text, the
 * extra is the user id, and hasExtra is true when the message is not available. Each getter casts
 * the inherited data, so it must hold a MessageItemManager.
 */
package com.nd.commplatform.request;

/**
 * 系统消息接口实现
 */
final class MessageItemAccessor extends ExtendedRankInfoWrapper {

    final SysMessageListAdapter owner;

    MessageItemAccessor(SysMessageListAdapter ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final String getRank() {
        return ((MessageItemManager) data).getSubtitle();
    }

    @Override
    public final void setRank(String rank) {
        ((MessageItemManager) data).setSubtitle(rank);
    }

    @Override
    public final String getName() {
        return ((MessageItemManager) data).getName();
    }

    @Override
    public final String getUserId() {
        return ((MessageItemManager) data).getCountText();
    }

    @Override
    public final CharSequence getSubtitle() {
        return ((MessageItemManager) data).getCachedText();
    }

    @Override
    public final String getExtra() {
        return ((MessageItemManager) data).getUserId();
    }

    @Override
    public final boolean hasExtra() {
        return !((MessageItemManager) data).isAvailable();
    }
}
