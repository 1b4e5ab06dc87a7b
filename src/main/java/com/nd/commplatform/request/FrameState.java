/*
 * Holds a numeric id, two indexes that start at -1, and a map of named attributes.
 */
package com.nd.commplatform.request;

import java.util.HashMap;

public final class FrameState {
    protected HashMap attributes;
    protected int id;
    protected int index;
    protected int prevIndex;

    public FrameState(int i) {
        this(i, (byte) 0);
    }

    private FrameState(int i, byte marker) {
        this.id = i;
        this.prevIndex = -1;
        this.index = -1;
        this.attributes = new HashMap();
    }

    public final int getId() {
        return this.id;
    }

    public final Object getAttribute(String str) {
        return this.attributes.get(str);
    }

    /**
     * put runs after remove, so this always returns null.
     */
    public final Object setAttribute(String str, Object obj) {
        this.attributes.remove(str);
        return this.attributes.put(str, obj);
    }

    public final Object removeAttribute(String str) {
        return this.attributes.remove(str);
    }

    /**
     * After this the map is null, and the attribute methods throw NullPointerException.
     */
    public final void clearAttributes() {
        this.attributes = null;
    }
}
