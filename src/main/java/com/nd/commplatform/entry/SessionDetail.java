/*
 * Holds one session's token, title, enabled flag, a ParsedContent of configuration options and a
 * ResultItem payload. The accessors only store and return references, so getConfig and getPayload
 * hand back the same objects that were passed in.
 */
package com.nd.commplatform.entry;

/**
 * <pre>
 * session详细信息
 * </pre>
 * 
 */
public final class SessionDetail {

    /**
     * session 的token
     */
    private String token;

    /**
     * 标题
     */
    private String title;

    /**
     * 是否启用
     */
    private boolean enabled;

    /**
     * <pre>
     * 对session的配置选项的定义
     * </pre>
     */
    private ParsedContent config;


    /**
     * Null until setPayload is called; nothing else in the class assigns it.
     */
    private ResultItem payload;
    
    public final ResultItem getPayload() {
		return payload;
	}

	public final void setPayload(ResultItem payload) {
		this.payload = payload;
	}

	/**
     * <pre>
     * 返回session的配置
     * </pre>
     */
    public final ParsedContent getConfig() {
        return config;
    }

    /**
     * <pre>
     * 配置项
     * </pre>
     */
    public final void setConfig(ParsedContent config) {
        this.config = config;
    }

    /**
     * session的token
     */
    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * 是否启用
     */
    public final void setEnabled(boolean enabled) {
        // enabled defaults to false, so a new instance reads as disabled until this is called.
        this.enabled = enabled;
    }

    /**
     * 标题
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * 标题
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 是否启用
     */
    public final boolean isEnabled() {
        return enabled;
    }
}
