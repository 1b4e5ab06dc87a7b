/*
 * One selectable option of a user-list activity: the key and label come from a body token, the
 * value is filled in later through a tag, and it starts enabled with no setter to change that.
 */
package com.nd.commplatform.request;

public final class ActivityOption {
	protected String key;
	protected String value;
	protected String label;
	protected boolean enabled = true;
	
	public final String getKey() {
		return key;
	}
	
	public final void setKey(String key) {
		this.key = key;
	}
	
	public final String getValue() {
		return value;
	}
	
	public final void setValue(String value) {
		this.value = value;
	}
	
	public final String getLabel() {
		return label;
	}
	
	public final void setLabel(String label) {
		this.label = label;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
