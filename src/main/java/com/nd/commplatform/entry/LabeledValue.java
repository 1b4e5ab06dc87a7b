/*
 * Bundles a key, its value and a display label as three independent strings; each accessor stores
 * or returns its field unchanged, with no validation, so any of them may be null until set.
 */
package com.nd.commplatform.entry;

/**
 * <pre>
 * 带有标签值的类
 * </pre>
 * 
 */
public final class LabeledValue {

    /**
     * 键名
     */
    private String key;

    /**
     * 键值
     */
    private String value;

    /**
     * 标签
     */
    private String label;

    /**
     * 得到键名
     */
    public final String getKey() {
        return key;
    }

    /**
     * 设置键名
     */
    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * 得到键值
     */
    public final String getValue() {
        return value;
    }

    /**
     * 设置键值
     */
    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * 得到标签
     */
    public final String getLabel() {
        return label;
    }

    /**
     * 设置标签
     */
    public final void setLabel(String label) {
        this.label = label;
    }

}
