package com.nd.commplatform.request;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * One navigation stack slot, holding a page id and the content currently built for it.
 */
final class StackEntry {
    protected NdFrameInnerContent content;
    // Bit 1: always push a fresh entry; bit 2: rebuild the content when it becomes visible again.
    protected int flags;
    protected int id;

    public StackEntry(int i, NdFrameInnerContent ndFrameInnerContent) {
        this.id = i;
        this.content = ndFrameInnerContent;
    }

    public final int getId() {
        return this.id;
    }

    public final NdFrameInnerContent getContent() {
        return this.content;
    }

    public final int getFlags() {
        // Read from the content when asked: its defaults hook sets reusable and reloadOnShow when
        // it is first shown, after the entry was made.
        this.flags = (this.content.isReusable() ? 0 : 1) | (this.content.isReloadOnShow() ? 2 : 0);
        return this.flags;
    }
}
