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
        // New entries always get flag 1, so an existing entry is replaced rather than reused
        // unless flags are changed afterwards.
        this.flags = 1;
    }

    public final int getId() {
        return this.id;
    }

    public final NdFrameInnerContent getContent() {
        return this.content;
    }

    public final int getFlags() {
        return this.flags;
    }
}
