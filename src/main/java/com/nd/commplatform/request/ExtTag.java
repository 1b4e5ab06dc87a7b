/*
 * Mutable tag with a label, a value and a priority that starts at 0.
 */
package com.nd.commplatform.request;

/**
 * 标签
 */
public final class ExtTag {
    public int priority = 0;
    public String label;
    public String value;
}
