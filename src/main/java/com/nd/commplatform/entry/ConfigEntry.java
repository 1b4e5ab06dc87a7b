/*
 * Holds one returned entry: a key with its remark text, its value, and a ParsedContent describing
 * how the entry is configured. Each field is set and read through plain accessors with no checks,
 * so null is stored as given.
 */
package com.nd.commplatform.entry;

/**
 * 键值对项<br>
 * <br>
 * 代表键值对及其配置
 */
public final class ConfigEntry {

    /**
     * 返回的key
     */
    private String key;
    /**
     * 返回的key的备注描述
     */
    private String remark;
    /**
     * key对应的值
     */
    private String value;
    /**
     * 项的配置说明
     */
    private ParsedContent config;

    /**
     * 获取key对应的值
     */
    public final String getValue() {
        return value;
    }

    public final void setConfig(ParsedContent config) {
        this.config = config;
    }

    /**
     * 配置的key
     */
    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * 项的配置说明
     */
    public final ParsedContent getConfig() {
        return config;
    }

    /**
     * Stores the value unchanged, with no trimming or null check; getValue returns this same
     * reference.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * key的备注描述
     */
    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

}
