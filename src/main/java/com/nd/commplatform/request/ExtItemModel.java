/*
 * Abstract user row model with a value and tags; the OrNull getters return null while isUnbound()
 * is true, so callers can read them on an empty row.
 */
package com.nd.commplatform.request;

/**
 * 用户信息接口
 */
public abstract class ExtItemModel extends RankInfoWrapper {

    /**
     * Add a tag to the user object.
     */
    public abstract void addTag(ExtTag tag);

    public abstract String getValue();

    public final String getValueOrNull() {
        return isUnbound() ? null : getValue();
    }
    public abstract ExtTag[] getTags();

    public final ExtTag[] getTagsOrNull() {
        return isUnbound() ? null : getTags();
    }
}
