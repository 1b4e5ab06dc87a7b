package com.nd.commplatform.request;

/**
 * Identifies an icon by key text and type. It defaults to "0" and type 1.
 */
public final class IconKey {
	private int iconType = 1;
	private String iconKey = "0";
	/**
	 * 设置icon key值 
	 * @param iconKey
	 */
	public final void setIconKey(String iconKey) {
		this.iconKey = iconKey;
	}
	/**
	 * 获取icon key值
	 * @return icon key值 
	 */
	public final String getIconKey() {
		return iconKey;
	}
	/**
	 * 设置icon类型 
	 * @param iconType Icon类型
	 */
	public final void setIconType(int iconType) {
		this.iconType = iconType;
	}
	/**
	 * 获取图标类型
	 * @return Icon类型
	 */
	public final int getIconType() {
		return iconType;
	}
	
	@Override
	public final int hashCode() {
		StringBuilder hashString = new StringBuilder(iconKey).append('_').append(iconType);
		return hashString.toString().hashCode();
	}
	
	@Override
	public final boolean equals(Object o) {
		// Equality compares only hash codes, so two different keys whose hashes collide are
		// treated as equal map keys.
		return (o == null) ? false : hashCode() == o.hashCode();
	}
}
