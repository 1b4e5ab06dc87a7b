/*
 * Plain holder for one address entry: ActivityDetailContent shows its title on the action button
 * and passes its id on click, while SingleAddressAdapter uses id and nickname for the icon.
 */
package com.nd.commplatform.request;

public final class AddressItem{
	protected String id;
	protected String nickname;
	protected String title;

	public final String getId() {
		return id;
	}

	public final void setId(String value) {
		this.id = value;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String value) {
		this.nickname = value;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String value) {
		this.title = value;
	}

}
